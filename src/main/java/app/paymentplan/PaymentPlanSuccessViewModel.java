/*
 * Holds the state of the payment plan result screen. onPlanSuccess or onPlanError records the
 * outcome and the plan, then posts text and icon values into LiveData that each getter creates
 * lazily for the view. The failed flag set by those callbacks later decides, in finishFlow, which
 * LiveData receives the plan's term before the parent flow finishes. A result callback must
 * therefore run before finishFlow, because finishFlow reads paymentPlan.
 */
package app.paymentplan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import app.core.AnalyticsEvents;
import app.core2.CurrencyFormatter;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import text.NumberFormats;

/**
 * Shares its simple name with the class it extends in app.paymentplan.success, so any reference to
 * that parent needs the full package.
 */
public class PaymentPlanSuccessViewModel extends app.paymentplan.success.PaymentPlanSuccessViewModel {

    /**
     * Starts false, so isSuccess reports true until onPlanError runs.
     */
    public boolean failed;
    /**
     * Each LiveData field here is public but is only created by its getter, so reading the field
     * before the getter has run gives null.
     */
    public MutableLiveData<Integer> titleRes;
    public MutableLiveData<String> title;
    public MutableLiveData<String> actionLabel;

    public MutableLiveData<Integer> iconRes;
    public MutableLiveData<String> message;

    public MutableLiveData<Integer> descriptionRes;
    public PaymentPlan paymentPlan;

    /**
     * Set by the member injector; loadPaymentPlans calls it without a null check.
     */
    @Inject
    public UseCase2<FlowState> useCase;

    public PaymentPlanSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onPlanError(PaymentPlan copy) {
        failed = true;
        paymentPlan = copy;
        // Posts rather than sets, so these callbacks may run off the main thread; observers still
        // receive the values on the main thread.
        getTitle().postValue(getAppContext().getString(R.string.error));
        getMessage().postValue(getAppContext().getString(R.string.apply_epp_error_message));
        getIconRes().postValue(R.drawable.ic_fail_v4);
    }

    public MutableLiveData<String> getActionLabel() {
        if (actionLabel == null) {
            actionLabel = new MutableLiveData<>();
        }
        return actionLabel;
    }

    @Override
    public void onResumeCheck() {
        AppStores.contentComponent.register(this);
    }

    public boolean isSuccess() {
        return !failed;
    }

    public boolean isEligible() {
        ToggleState toggleState = ToggleState.getInstance(getAppContext());
        return toggleState.getInAppPostLogin();
    }

    public void loadPaymentPlans() {
        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_EPP);
        // Throws a NullPointerException if useCase has not been injected yet.
        useCase.execute(FlowState.of(2017));
    }

    @Override
    public void finishFlow() {
        // Reads paymentPlan, so onPlanError or onPlanSuccess must run first; the failed flag picks
        // titleRes on error and descriptionRes on success, and super.finishFlow runs afterwards in
        // both cases.
        if (failed) {
            getTitleRes().postValue(paymentPlan.getTermMonths());
        } else {
            getDescriptionRes().postValue(paymentPlan.getTermMonths());
        }
        super.finishFlow();
    }

    public MutableLiveData<Integer> getIconRes() {
        if (iconRes == null) {
            iconRes = new MutableLiveData<>();
        }
        return iconRes;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public MutableLiveData<Integer> getDescriptionRes() {
        if (descriptionRes == null) {
            descriptionRes = new MutableLiveData<>();
        }
        return descriptionRes;
    }

    @Override
    public void onPlanSuccess(Transaction transaction, PaymentPlan copy) {
        failed = false;
        paymentPlan = copy;
        // English puts the currency symbol before the amount, and other languages put it after.
        // The amount is negated, so a transaction of -1500 appears as 1500. No title is posted on
        // success.
        if ("en".equals(LocaleUtils.getLanguage(getAppContext()))) {
            getMessage().postValue(getAppContext().getString(R.string.payment_plan_success_msg, CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()), NumberFormats.formatGroupedAmount(-transaction.getAmount())));
        } else {
            getMessage().postValue(getAppContext().getString(R.string.payment_plan_success_msg, NumberFormats.formatGroupedAmount(-transaction.getAmount()), CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency())));
        }
    }

    public MutableLiveData<Integer> getTitleRes() {
        if (titleRes == null) {
            titleRes = new MutableLiveData<>();
        }
        return titleRes;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }
}
