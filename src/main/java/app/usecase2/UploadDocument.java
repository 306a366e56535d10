/*
 * Uploads identity documents for a customer as a use case. execute gets the customer number from
 * the upload manager, asks the UI actor for the documents and uploads them under a document type
 * derived from the UI's flow state. It then loads the country list, reads the document details and
 * checks them for a duplicate. The UI is registered in collectViews and the manager in
 * collectActions. Upload, manager, country and file-size failures show the error and retry, while
 * a DuplicateSrException shows the SR number it carries and completes instead.
 */
package app.usecase2;

import app.di3.AppStores;
import app.flow2.FlowState;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.LoadCountryException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;

public class UploadDocument extends lib.ibm.uc.VoidUseCase<Void> {
    //actors
    @Inject public UploadDocumentUi ui;
    @Inject public UploadManager uploadManager;


    @Override
    public void injectComponent() {
        super.injectComponent();

        AppStores.uploadDocumentComponent.release(this);
    }

    @Override public void collectViews(Set<PrimaryActor> uiActors) {
        super.collectViews(uiActors);
        uiActors.add(ui);
    }

    /**
     * Only uploadManager is registered here; the UI actor goes through collectViews.
     */
    @Override public void collectActions(Set<SecondaryActor> useCases) {
        useCases.add(uploadManager);
    }

    @Override public void execute() throws InterruptedException, UndoException {
        try {

            String customerNumber = uploadManager.getCustomerNumber();
            List<KycDocument> documents = ui.getDocumentsFor(customerNumber);

            // flow state 2013 selects the passport document type
            String documentType = ui.getDocumentType() == FlowState.fromCode(2013) ? "PASSPORT" : "EID";
            // documentType is either "PASSPORT" or "EID"; any flow state other than the one named
            // above falls to "EID".
            uploadManager.uploadDocuments(customerNumber, documents, documentType);

            uploadManager.getCountryList(customerNumber);

            //getting document details
            CustomerProfile info = ui.getDocumentDetails();

            // A null profile shows the missing-document message and skips the duplicate check, yet
            // the flow still reaches complete below rather than retrying.
            if (info == null) {
                ui.showMissingDocument();
            } else {
                // The document type is read from the UI again rather than reusing documentType, so
                // it reflects the flow state at this point.
                String docType = ui.getDocumentType() == FlowState.fromCode(2013) ? "PASSPORT" : "EID";
                // isDuplicate either returns a flag or throws DuplicateSrException; the flag goes
                // to showUploadResult, and the exception goes to the branch below that shows the
                // SR number.
                boolean duplicate = uploadManager.isDuplicate(customerNumber, info, docType);
                ui.showUploadResult(duplicate);
            }

            complete();
        } catch (ExecutionException | ManagerException |
                 LoadCountryException | FileSizeExceededException e) {

            ui.showError(e);
            retry();
        } catch (DuplicateSrException e) {
                // A duplicate is not handled like the errors above: the existing SR number is
                // shown and the use case completes instead of retrying.
                ui.showDuplicate(e.getSrNumber());
                complete();
        }
    }

    public interface UploadManager<E> extends SecondaryActor<E> {

        void uploadDocuments(String customerNumber, List<KycDocument> documents, String docType) throws
                    ExecutionException,
                    ManagerException,
                    UndoException,
                    InterruptedException, FileSizeExceededException;

        boolean isDuplicate(String customerNumber, CustomerProfile info, String docType)
                throws ExecutionException, DuplicateSrException;

        String checkDuplicate(String srNumber) throws ExecutionException, DuplicateSrException;

        ArrayList<DfCountry> getCountryList(String customerNumber) throws UndoException, InterruptedException, LoadCountryException;
        String getCustomerNumber() throws InterruptedException;
    }

    public interface UploadDocumentUi<E> extends PrimaryActor<E> {

        void showMissingDocument() throws UndoException, InterruptedException;

        void showDuplicate(String srNumber) throws UndoException, InterruptedException;

        void showUploadResult(boolean duplicate) throws UndoException,
                InterruptedException;
        void showError(Exception e);

        FlowState getDocumentType();

        CustomerProfile getDocumentDetails() throws UndoException, InterruptedException;

        List<KycDocument> getDocumentsFor(String customerNumber) throws UndoException, InterruptedException;
    }
}
