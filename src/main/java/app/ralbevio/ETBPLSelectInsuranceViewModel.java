/*
 * Specialises the insurance-selection view model for the card-application flow. The first result
 * triggers injection and hands the data to repository. Later calls forward cancelling and
 * repayment-plan choices to the injected ApplyCardFlowController. An application state pushed in
 * through setApplicationState is handled the same way as a loaded result.
 */
package app.ralbevio;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import contracts.ViewContracts.ApplyCardFlowController;
import contracts.ViewContracts.PLSelectInsuranceContract;
import app.di3.AppStores;

public class ETBPLSelectInsuranceViewModel extends SelectInsuranceViewModel
        implements PLSelectInsuranceContract {

    @Inject
    public ApplyCardFlowController flowController;

    public ETBPLSelectInsuranceViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(data, this);
    }

    @Override
    public void cancelPending() {
        flowController.cancelStep(this);
    }

    @Override
    public void setApplicationState(ApplicationState applicationState) {
        onResultLoaded(applicationState);
    }

    @Override
    public void clearRepaymentPlan() {
        // Clearing is expressed as selecting a null plan, so selectRepaymentPlan has to accept
        // null.
        flowController.selectRepaymentPlan(null);
    }

    @Override
    public void setRepaymentPlan(FieldOptions planItem) {
        flowController.selectRepaymentPlan(planItem);
    }
}
