package app.ui.instalment;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.core2.CurrencyFormatter;
import app.di3.AppStores;
import app.view.PlanListViews;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

import text.NumberFormats;

/**
 * Holds display values for one instalment plan. Each d0_2 field is created lazily by its getter,
 * so callers should use the getters.
 */
public class DranoLorDetailsViewModel extends BaseViewModel implements PlanListViews.PlanDetailView {

    @Inject
    public PlanListViews.PlanPresenter flow;
    public d0_2<Double> totalAmount;
    public d0_2<String> startDateText;
    public d0_2<String> durationText;
    public d0_2<String> rateText;
    public d0_2<Double> principalAmount;
    public d0_2<Double> installmentAmount;
    public int months;
    public d0_2<Integer> monthsData;



    public DranoLorDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        AppStores.contentComponent.register(this);
        injector.inject(result, this);
    }

    public d0_2<Integer> getMonthsData() {
        if (monthsData == null) {
            monthsData = new d0_2<>();
        }
        return monthsData;
    }


    @Override
    public void cancelPending() {
        // Needs flow to be injected first, otherwise this throws NullPointerException.
        flow.setView(this);
    }

    public d0_2<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new d0_2<>();
        }
        return totalAmount;
    }

    /**
     * Republishes months from the last bindPlan call, or 0 if there was none, before asking flow
     * to refresh.
     */
    public void refreshDuration() {
        getMonthsData().o(months);
        flow.refresh();
    }

    @Override
    public void bindPlan(PaymentPlan planDetails) {
        // months is also kept in a field so refreshDuration can republish it later.
        months = planDetails.getTermMonths();
        getDurationText().o(getAppContext().getString(R.string.plan_duration_month, months));
        // %% is a literal percent sign, so a formatted fee of "2.50" becomes "2.50%".
        getRateText().o(String.format("%s%%", NumberFormats.formatGroupedAmount(planDetails.getFee())));
        getPrincipalAmount().o(planDetails.getInterestRate());
        getInstallmentAmount().o(planDetails.getMonthlyAmount());
        getTotalAmount().o(planDetails.getTotalAmount());
        getStartDateText().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), planDetails.getCurrency()));
    }

    public d0_2<String> getStartDateText() {
        if (startDateText == null) {
            startDateText = new d0_2<>();
        }
        return startDateText;
    }

    public d0_2<String> getDurationText() {
        if (durationText == null) {
            durationText = new d0_2<>();
        }
        return durationText;
    }

    public d0_2<Double> getPrincipalAmount() {
        if (principalAmount == null) {
            principalAmount = new d0_2<>();
        }
        return principalAmount;
    }

    public d0_2<String> getRateText() {
        if (rateText == null) {
            rateText = new d0_2<>();
        }
        return rateText;
    }

    public d0_2<Double> getInstallmentAmount() {
        if (installmentAmount == null) {
            installmentAmount = new d0_2<>();
        }
        return installmentAmount;
    }


}
