package dranolor;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.core2.CurrencyFormatter;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;
import app.view.PlanListViews;

import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import text.NumberFormats;

/**
 * Plan picker of the instalment flow: shows the transaction, one seek bar interval a plan, and the
 * figures of the plan the seek bar points at. Next hands the chosen plan to the presenter.
 */
public class DfPaymentPlanViewModel extends BaseViewModel implements PlanListViews.PlanListView {

    @Inject
    public PlanListViews.PlanPresenter presenter;

    public List<PaymentPlan> plans = new ArrayList<>();
    public PaymentPlan selectedPlan;

    public ObservableData<String> transactionName;
    public ObservableData<Double> transactionAmount;
    public ObservableData<List<Boolean>> intervals;
    public ObservableData<String> monthsText;
    public ObservableData<Double> monthlyInstalment;
    public ObservableData<String> monthlyInterestRate;
    public ObservableData<String> currency;
    public ObservableData<Integer> selectedDuration;
    public ObservableData<Boolean> nextEnabled;
    public ObservableData<Boolean> planVisible;
    public ObservableData<Boolean> noPlanAvailable;

    public DfPaymentPlanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        AppStores.contentComponent.injectSavingsForm(this);
        repository.dispatch(result, this);
    }

    /**
     * Each plan gets one interval, enabled when the plan is eligible. The first plan is selected.
     */
    @Override
    public void showPlans(Transaction transaction, List<PaymentPlan> items) {
        plans = items;
        getTransactionName().postValue(transaction.getDescription());
        getTransactionAmount().postValue(transaction.getAmount());
        getCurrency().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()));
        List<Boolean> eligible = new ArrayList<>();
        for (PaymentPlan plan : items) {
            eligible.add(plan.isEligible());
        }
        getIntervals().postValue(eligible);
        isPlanVisible().postValue(!items.isEmpty());
        isNoPlanAvailable().postValue(items.isEmpty());
        if (!items.isEmpty()) {
            onDurationIndexChanged(0);
        } else {
            isNextEnabled().postValue(false);
        }
    }

    /**
     * An index outside the plan list is ignored.
     */
    public void onDurationIndexChanged(int index) {
        if (index < 0 || index >= plans.size()) return;
        selectedPlan = plans.get(index);
        int months = selectedPlan.getTermMonths();
        getMonthsText().postValue(String.valueOf(months));
        getMonthlyInstalment().postValue(selectedPlan.getMonthlyAmount());
        // %% is a literal percent sign, so a rate of "2.50" reads "2.50%".
        getMonthlyInterestRate().postValue(String.format("%s%%", NumberFormats.formatGroupedAmount(selectedPlan.getInterestRate())));
        getSelectedDuration().postValue(months);
        isNextEnabled().postValue(selectedPlan.isEligible());
    }

    public void onNext() {
        if (selectedPlan != null) {
            presenter.setPlan(selectedPlan);
        }
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        presenter.onActionResult(this);
    }

    public ObservableData<String> getTransactionName() {
        if (transactionName == null) transactionName = new ObservableData<>();
        return transactionName;
    }

    public ObservableData<Double> getTransactionAmount() {
        if (transactionAmount == null) transactionAmount = new ObservableData<>();
        return transactionAmount;
    }

    public ObservableData<List<Boolean>> getIntervals() {
        if (intervals == null) intervals = new ObservableData<>();
        return intervals;
    }

    public ObservableData<String> getMonthsText() {
        if (monthsText == null) monthsText = new ObservableData<>();
        return monthsText;
    }

    public ObservableData<Double> getMonthlyInstalment() {
        if (monthlyInstalment == null) monthlyInstalment = new ObservableData<>();
        return monthlyInstalment;
    }

    public ObservableData<String> getMonthlyInterestRate() {
        if (monthlyInterestRate == null) monthlyInterestRate = new ObservableData<>();
        return monthlyInterestRate;
    }

    public ObservableData<String> getCurrency() {
        if (currency == null) currency = new ObservableData<>();
        return currency;
    }

    public ObservableData<Integer> getSelectedDuration() {
        if (selectedDuration == null) selectedDuration = new ObservableData<>();
        return selectedDuration;
    }

    public ObservableData<Boolean> isNextEnabled() {
        if (nextEnabled == null) nextEnabled = new ObservableData<>();
        return nextEnabled;
    }

    public ObservableData<Boolean> isPlanVisible() {
        if (planVisible == null) planVisible = new ObservableData<>();
        return planVisible;
    }

    public ObservableData<Boolean> isNoPlanAvailable() {
        if (noPlanAvailable == null) noPlanAvailable = new ObservableData<>();
        return noPlanAvailable;
    }
}
