package app.contracts;

import com.selmelor.dralerel.model.EligibilityStatus;

import app.navigation.NavigationTarget;

/**
 * The products tab screen (ObsaVexActivityViewModel): told the eligibility result of the customer.
 */
public interface UseCaseContracts {

    interface ViewModelContract {
        void validateEligibility(EligibilityStatus status, boolean isQcEligible);
    }

    interface ActionSheetListener extends NavigationTarget {
    }
}
