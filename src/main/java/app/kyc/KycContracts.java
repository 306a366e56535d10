package app.kyc;

import app.identity.ApiResponse;
import app.navigation.NavigationTarget;
import app.verify.OnboardPayload;

import com.selmelor.dralerel.model.CustomerProfile;

import idscan.result.DocumentScanResult;

/**
 * The Emirates ID KYC update flow as its screens see it: each screen's view model reports the
 * user's steps to the one Repository, and the flow answers each screen through the view it opened
 * (the router opens the screen that belongs to each view type).
 */
public interface KycContracts {

    interface Repository {
        /** The screen takes answers from now on. */
        void attach(Object view);

        /** The screen no longer takes answers; it is going away. */
        void detach(Object view);

        void clear();

        void retry();

        void stop();

        void cancel();

        void confirm();

        void proceedToNext();

        void startScan();

        void submitScanResult(DocumentScanResult result);

        /** The scanned card is not the logged-in customer's. */
        void onIdMismatch();

        void submitOnboarding(OnboardPayload data);

        void submit(ApiResponse form);

        /** Hands the checked Emirates ID details on for the update. */
        void submitProfile(CustomerProfile profile);

        void submitUpdate();
    }

    interface KycActions {
        void bindFlow(ApiResponse response);
    }

    interface UpdateKycCallbacks {
    }

    interface KycUpdateKycView extends NavigationTarget {
    }

    interface KycOcrScanView extends NavigationTarget {
        void initOcr(String refNo);

        void showLoading();

        void hideLoading();

        void onError(Exception e);

        void onOcrError();

        void onSideMismatch();

        void onEidExpired();

        void onFileSizeExceeded();
    }

    interface KycVerifyEidView extends NavigationTarget {
    }

    interface KycJaldeRioDetailsView extends NavigationTarget {
    }

    interface KycLivenessView extends NavigationTarget {
        void init(String refNo, String sessionToken, DocumentScanResult userData);

        void onError(Exception exception);
    }

    interface KycLivenessConfirmView extends NavigationTarget {
    }

    interface KycDuplicateView extends NavigationTarget {
        /** The ID is already under review as service request srNumber. */
        void onDuplicateFound(String srNumber);

        void showLoading();

        void hideLoading();

        void onError(Exception e);
    }

    interface KycInvalidEidView extends NavigationTarget {
    }

    interface KycUpdateInfoView extends NavigationTarget {
        void onMessage(String message);
    }

    interface KycUpdateSuccessView extends NavigationTarget {
        void init(boolean success);
    }
}
