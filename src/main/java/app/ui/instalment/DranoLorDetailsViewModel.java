/*
 * View model that turns one payment plan into display values: the presenter in flow hands a
 * PaymentPlan to showPlan, which posts each formatted piece to its LiveData, while refreshDuration
 * posts the stored month count and asks the presenter to refresh. The months field is shared
 * state, written by showPlan and read by refreshDuration, so before any plan arrives it posts 0.
 * flow must be injected before cancelPending or refreshDuration runs, as both call it directly.
 */
package app.ui.instalment;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core2.CurrencyFormatter;
import app.di3.AppStores;
import app.view.PlanListViews;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

import text.NumberFormats;

/**
 * Holds display values for one instalment plan. Each MutableLiveData field is created lazily by its getter,
 * so callers should use the getters.
 */
public class DranoLorDetailsViewModel extends BaseViewModel implements PlanListViews.PlanDetailView {

    @Inject
    public PlanListViews.PlanPresenter flow;
    public MutableLiveData<Double> totalAmount;
    public MutableLiveData<String> startDateText;
    public MutableLiveData<String> durationText;
    public MutableLiveData<String> rateText;
    public MutableLiveData<Double> principalAmount;
    public MutableLiveData<Double> installmentAmount;
    public int months;
    public MutableLiveData<Integer> monthsData;



    public DranoLorDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Runs registration before dispatch; the repository receives both the result and this
        // view.
        AppStores.contentComponent.register(this);
        repository.dispatch(result, this);
    }

    public MutableLiveData<Integer> getMonthsData() {
        if (monthsData == null) {
            monthsData = new MutableLiveData<>();
        }
        return monthsData;
    }


    @Override
    public void cancelPending() {
        // Hands this view model to the presenter as its view; nothing is cancelled here.
        flow.setView(this);
    }

    public MutableLiveData<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new MutableLiveData<>();
        }
        return totalAmount;
    }

    public void refreshDuration() {
        getMonthsData().postValue(months);
        flow.refresh();
    }

    @Override
    public void showPlan(PaymentPlan planDetails) {
        // postValue lets this run off the main thread; observers get the values later on the main
        // thread, and quick repeated posts may keep only the last.
        months = planDetails.getTermMonths();
        getDurationText().postValue(getAppContext().getString(R.string.plan_duration_month, months));
        // The fee is grouped and given a percent sign: a formatted "1,250.00" becomes "1,250.00%".
        getRateText().postValue(String.format("%s%%", NumberFormats.formatGroupedAmount(planDetails.getFee())));
        // principalAmount is filled from the plan's interest rate, and startDateText below from
        // the currency symbol.
        getPrincipalAmount().postValue(planDetails.getInterestRate());
        getInstallmentAmount().postValue(planDetails.getMonthlyAmount());
        getTotalAmount().postValue(planDetails.getTotalAmount());
        getStartDateText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), planDetails.getCurrency()));
    }

    public MutableLiveData<String> getStartDateText() {
        if (startDateText == null) {
            startDateText = new MutableLiveData<>();
        }
        return startDateText;
    }

    public MutableLiveData<String> getDurationText() {
        if (durationText == null) {
            durationText = new MutableLiveData<>();
        }
        return durationText;
    }

    public MutableLiveData<Double> getPrincipalAmount() {
        if (principalAmount == null) {
            principalAmount = new MutableLiveData<>();
        }
        return principalAmount;
    }

    public MutableLiveData<String> getRateText() {
        if (rateText == null) {
            rateText = new MutableLiveData<>();
        }
        return rateText;
    }

    public MutableLiveData<Double> getInstallmentAmount() {
        if (installmentAmount == null) {
            installmentAmount = new MutableLiveData<>();
        }
        return installmentAmount;
    }


}
