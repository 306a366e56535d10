package app.kyc;

import app.identity.ApiResponse;
import app.navigation.NavigationTarget;
import app.verify.OnboardPayload;

import com.selmelor.dralerel.model.CustomerProfile;

import idscan.result.DocumentScanResult;

/**
 * The screens of the Emirates ID scan flow that IdScanPresenter opens one by one and waits on,
 * and the answers those screens give back to it.
 */
public class DocumentSteps {

    /** A scan screen: told when the flow pauses or resumes it and shown the errors it owns. */
    public interface Step extends NavigationTarget {
        void onStart();

        void onStop();

        void onError(Exception e);
    }

    /** Scans the front of the card of the given card number. */
    public interface FrontStep extends Step {
        void setInput(String cardNumber);
    }

    /** Scans the back of the card and shows the OCR errors. */
    public interface BackStep extends Step {
        void setInput(String cardNumber);

        void showOcrError();

        void showSidesMismatch();

        void showExpiredError();

        void onUnknownError();
    }

    /** Captures the customer's face. */
    public interface FaceStep extends NavigationTarget {
    }

    /** Asks the customer to consent to the card details read. */
    public interface SignStep extends Step {
        void checkStatus(String cardName, String cardType, DocumentScanResult docResult);
    }

    /** Tells the customer no document was found. */
    public interface DocStep extends Step {
    }

    /** Shows the address of the document to update. */
    public interface AddressStep extends Step {
        void setDocument(ApiResponse document);
    }

    /** Confirms the result, asking the customer only when it must. */
    public interface ConfirmStep extends Step {
        void init(boolean requireConfirm);
    }

    /** Shows the name (the service request) of a duplicate. */
    public interface NameStep extends Step {
        void setInput(String name);
    }

    /** Shows the summary of the scan. */
    public interface SummaryStep extends Step {
    }

    /** Shows the customer's profile read from the card. */
    public interface PhotoStep extends Step {
    }

    /** The answers the scan screens give back to the flow. */
    public interface Repository {
        void showOcrResult(DocumentScanResult docResult);

        void onCancelScan();

        void retryOcr();

        void showDocument(OnboardPayload scanResult);

        void skip();

        void onFaceDone();

        void showAddress(ApiResponse result);

        void showSummary(CustomerProfile customer);

        void onRetry();
    }
}
