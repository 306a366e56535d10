/*
 * Contracts for a lead-information step: a view for loading, errors, field errors and the current
 * step, a method-less result listener, and a flow that takes bank details on top of
 * ApplyProductFlow.
 */
package contracts;

import com.selmelor.dralerel.model.LeadInformation;

import app.navigation.NavigationTarget;

public interface StatusContracts {
    interface LeadInformationResultListener extends NavigationTarget {
    }

    interface LeadInformationView extends NavigationTarget {
        void onError(Exception e);

        /** Shows the message of a validation flag (2 or 4) beside its field. */
        void showFieldError(int code);

        void showLoading();

        void hideLoading();

        void setStep(int step);
    }

    interface LeadInformationFlow extends ErrorContracts.ApplyProductFlow {
        /**
         * Step values are 0, 2 and 4, not consecutive, so code should compare against these names
         * rather than count steps.
         */
        public static final int STEP_ONE = 0;
        public static final int STEP_THREE = 4;
        public static final int STEP_TWO = 2;

        void onBankDetails(LeadInformation bankDetails);

        void setNavigator(NavigationTarget navigationTarget);
    }
}
