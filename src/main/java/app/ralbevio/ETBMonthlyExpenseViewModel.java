/*
 * Specialises the monthly-expense view model for the card-application flow. When the first result
 * arrives, it starts an empty TransactionDetails, gets its fields injected and hands the data to
 * repository. Later, saving and cancelling are routed through the injected
 * ApplyCardFlowController.
 */
package app.ralbevio;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseViewModel;

import javax.inject.Inject;

import contracts.ViewContracts.ApplyCardFlowController;
import contracts.ViewContracts.MonthlyExpenseContract;
import app.di3.AppStores;

public class ETBMonthlyExpenseViewModel extends MonthlyExpenseViewModel implements MonthlyExpenseContract {

    @Inject
    public ApplyCardFlowController flowController;

    public ETBMonthlyExpenseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent intent) {
        expenseData = new TransactionDetails();
        // Injection comes before the dispatch because repository, used next, is one of the fields
        // the matching members injector fills.
        AppStores.observable.inject(this);
        repository.dispatch(data, this);
    }

    @Override
    public void saveExpenses() {
        try {
            flowController.setTransactionDetails(expenseData);
        } catch (Exception ex) {
            onError2(ex);
        }
    }

    @Override
    public void cancelPending() {
        flowController.cancelStep(this);
    }
}
