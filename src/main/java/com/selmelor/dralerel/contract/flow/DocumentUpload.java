/*
 * Declares the contract for a document upload flow: two document kinds, a view that shows a
 * customer profile or a list of KYC documents and can refresh, reset and move next, and a set of
 * listeners that all extend NavigationTarget. Most listeners pair showError with show and hide
 * loading callbacks and add one step callback, such as upload progress, an init flag, a message,
 * or a submitted document with its type and front side.
 */
package com.selmelor.dralerel.contract.flow;

import app.navigation.NavigationTarget;

import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;

import java.util.List;

public interface DocumentUpload {

    /**
     * Passed back, together with the front side string, by both onDocumentSubmitted callbacks.
     */
    enum DocumentType {
        EMIRATES_ID,
        PASSPORT
    }

    interface DocumentUploadView {

        void setListener(NavigationTarget listener);

        void showDocument(CustomerProfile customerProfile);

        void refresh();

        void reset();

        void showDocuments(List<KycDocument> kycDocumentList);

        void next();
    }

    /**
     * Adds nothing to NavigationTarget.
     */
    interface UploadListener extends NavigationTarget {

    }

    interface UploadErrorListener extends NavigationTarget {
        void showError(Exception e);

        void showLoading();

        void hideLoading();
    }

    /**
     * Declares the same methods as DocumentSubmitListener below.
     */
    interface DocumentSelectionCallback extends NavigationTarget {
        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onDocumentSubmitted(DocumentType documentType, String frontSide);
    }

    interface UploadProgressListener extends NavigationTarget {

        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onProgress(int progress);

    }

    interface UploadInitListener extends NavigationTarget {

        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void init(boolean continueImmediately);

    }

    interface UploadCallback extends NavigationTarget {

        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void showMessage(String message);
    }


    interface DocumentSubmitListener extends NavigationTarget {
        void showError(Exception e);

        void showLoading();

        void hideLoading();

        void onDocumentSubmitted(DocumentType documentType, String frontSide);
    }

}
