package contracts;

import app.identity.CountryDataResponse;
import app.verify.OnboardPayload;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import idscan.result.DocumentScanResult;
import lib.ibm.model.OwnCard;

import java.util.Date;
import java.util.List;

import app.navigation.NavigationTarget;

public interface DocumentContracts {
    /**
     * Besides loading and error callbacks, exposes the selected card through getSelectedCard.
     */
    interface CardChangeListener extends NavigationTarget {
        OwnCard getSelectedCard();

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    /**
     * Not a NavigationTarget; it receives one through setNavigator and drives screens through its
     * show methods.
     */
    public interface StpFlowNavigator {
        void onCancel();

        void onStop();

        void setApplicantProfile(ApplicantProfile applicantProfile);

        void setCountryData(CountryDataResponse countryDataResponse);

        void setDocumentScanResult(DocumentScanResult documentScanResult);

        void setDocuments(List<KycDocument> documents);

        void setNavigator(NavigationTarget navigationTarget);

        void setPayload(OnboardPayload onboardPayload);

        /** The scan screen gives up on scanning and asks for the documents another way. */
        void openFallback();

        /** The scan screen goes on without a scan. */
        void skipScan();

        /** The result screen sends the application again. */
        void resubmit();

        /** The success screen is confirmed; the flow goes on past it. */
        void completeSuccess();

        /** The liveness result is confirmed; the flow goes on past it. */
        void confirmLiveness();

        /** The update-info screen is confirmed; the flow goes on past it. */
        void continueAfterUpdateInfo();

        /** The screen no longer takes answers; it is going away. */
        void removeListener(NavigationTarget listener);

        /** The personal details screen asks for the chip of the card to be read. */
        void startScan();

        /** The personal details screen gives up the chip read. */
        void cancelScan();

        /** The personal details screen sends the checked details on. */
        void submit(CountryDataResponse details);

        /**
         * Eleven positional arguments with repeated types: five Strings, two countries and three
         * dates. A swap compiles silently, so callers and implementers must keep the same order.
         */
        void showPersonalDetails(String firstText, String secondText, DfCountry firstCountry, Date firstDate, String thirdText, DfCountry secondCountry, String fourthText, Date secondDate, String fifthText, Date thirdDate, List<KycDocument> documents);

        /**
         * Two adjacent booleans are told apart only by their order.
         */
        void showUploadDocuments(String firstText, String secondText, boolean firstFlag, boolean secondFlag, List<KycDocument> documents);
    }

    interface StpCompletionListener extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpDocumentListener extends NavigationTarget {
        void onCountryData(CountryDataResponse countryDataResponse);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpDocumentUploadListener extends NavigationTarget {
        void onDocumentScanned(String firstText, String secondText, DocumentScanResult documentScanResult);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpErrorListener extends NavigationTarget {
        void onError(Exception e);

        /**
         * Passes a boolean and the card as a String.
         */
        void onStatusChanged(boolean statusChanged, String card);

        void showLoading();

        void hideLoading();
    }

    public interface StpFlowListener extends NavigationTarget {
        void onError(Exception e);

        /**
         * Three booleans in fixed order: ID verified, document uploaded, card.
         */
        void onFlowStep(boolean isIdVerified, boolean isDocumentUploaded, boolean isCard);

        /** How the application data is built: consent check, KYC added, applicant updated. */
        void setOptions(boolean checkConsent, boolean addKyc, boolean updateApplicant);

        void showLoading();

        void hideLoading();
    }

    interface StpSuccessListener extends NavigationTarget {
        void onError(Exception e);

        void onResult(ApiResponse stpResult, OwnCard ownCard);

        void showLoading();

        void hideLoading();
    }

    interface StpCardListener extends NavigationTarget {
        /**
         * flag sits between the Strings and the card; keep the positional order in sync.
         */
        void onCardSelected(String firstText, String secondText, boolean flag, OwnCard ownCard);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpDetailsView extends NavigationTarget {
        void onBack();

        void onCancel();

        void onConfirm();

        void onNext();

        void showLoading();

        void hideLoading();

        void showNames(String firstName, String secondName);

        void onEdit();
    }

    interface StpLoadingView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpReviewView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpSuccessView extends NavigationTarget {
        void onError(Exception e);

        void onSuccess();

        void showLoading();

        void hideLoading();

        void showList(List<String> items, String firstText, String secondText);
    }

    interface StpCardHolderView extends NavigationTarget {
        void showLoading();

        void hideLoading();

        void onError(Exception e);

        /** Clears what was entered, so the step can be filled in again. */
        void clearInput();

        void onDocumentsLoaded(List<String> documentList, String docName, String displayingDocumentsMsg);
    }

    interface StpOcrScanView extends NavigationTarget {
        void init(String stpSecretToken, String stpChannel);

        /** The document the scan is for: its id type and the country code. */
        void setDocument(String idType, String countryCode);

        /** A scan error with no exception to show. */
        void showScanError();

        void showLoading();

        void hideLoading();

        void onOcrError();

        void onSideMismatch();

        void onFileSizeExceeded();

        void onEidExpired();

        void onServerError();
    }

    interface StpUploadDocumentView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpUpdateInfoView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpLivenessView extends NavigationTarget {
        void init(String stpSecretToken, String stpChannel, DocumentScanResult result);

        /** The reference and city the check is for, with the scan it checks. */
        void setScanResult(String referenceId, String city, DocumentScanResult result);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    /** The STP Emirates ID check (STPVerifyEmirateIdActivity). */
    interface StpVerifyEidView extends NavigationTarget {
        void onNfcDataReceived(CountryDataResponse countryDataResponse);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpLivenessConfirmView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface StpCardDetailsView extends NavigationTarget {
        void initCard(String firstname, String lastname, boolean isCreditCardFlow, OwnCard card);

        /** The card request the details are for: IBAN, chosen alert options, replacement flag, card. */
        void setCardRequest(String iban, String selectedAlertOptions, boolean replacing, OwnCard card);

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }
}
