/*
 * Shows the outcome of a quick cash or balance transfer request and closes the flow. The flow
 * calls onPlanChanged or onPlanSelected, which set failed, keep the payment plan and post text
 * chosen by flow.getRequestType(). publishResult later posts the plan's term months to the success
 * or failure LiveData, resets ApiRequestTracker and calls flow.finish(). sendTrigger records an
 * app-rating analytics value and runs the injected use case.
 */
package transfersuccess;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.AnalyticsEvents;
import app.core.CardProductManager;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.core2.ApiRequestTracker;
import app.core2.ToggleState;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

public class TransferRequestSuccessViewModel
        extends BaseViewModel
        implements TransferRequest.PaymentPlanListener {

    @Inject
    public UseCase2<FlowState> triggers;

    @Inject
    public TransferRequest.TransferRequestView flow;

    public MutableLiveData<Integer> icon;
    public MutableLiveData<String> message;
    public MutableLiveData<Integer> successAmount;
    public MutableLiveData<Integer> failureAmount;
    public MutableLiveData<String> title;

    /**
     * Defaults to false, so isSuccess reports true until onPlanSelected runs.
     */
    public boolean failed;

    public PaymentPlan paymentPlan;

    public TransferRequestSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Marks success and posts only a message; title and icon are left as they were.
     */
    @Override
    public void onPlanChanged(PaymentPlan paymentPlan) {
        failed = false;
        this.paymentPlan = paymentPlan;
        getMessage().postValue(getAppContext().getString(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH
                ? R.string.MAD_quick_cash_success_message
                : R.string.MAD_balance_transfer_success_message));
    }

    /**
     * Sets failed to true and posts an error title, an error message and an alert icon.
     */
    @Override
    public void onPlanSelected(PaymentPlan paymentPlan) {
        failed = true;
        this.paymentPlan = paymentPlan;

        getTitle().postValue(getAppContext().getString(R.string.error));

        CardProductManager productManager = CardProductManager.getInstance(getAppContext());
        // The not-eligible text comes from CardProductManager and is inserted into the quick cash
        // or balance transfer error template as its format argument.
        @StringRes int type = productManager.getNotEligibleMessageId();
        String message = flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH
                ? getAppContext().getString(R.string.MAD_apply_qc_error_message, getAppContext().getString(type))
                : getAppContext().getString(R.string.MAD_apply_bt_error_message, getAppContext().getString(type));

        getMessage().postValue(message);
        getIcon().postValue(R.drawable.icn_erroralert);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        AppStores.mainComponent.inject(this);

        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.setListener(this);
    }

    public boolean isSuccess() {
        return !failed;
    }
    public boolean isQuickCash() {
        return flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH;
    }
    public boolean isEligible() {
        return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    /**
     * The analytics value depends on isQuickCash, so flow must already be set; the FlowState
     * argument is passed unchanged to triggers.execute.
     */
    public void sendTrigger() {
        if (isQuickCash()) {
            AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_QC);
        } else {
            AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_BT);
        }
        triggers.execute(FlowState.of(2017));
    }

    /**
     * Needs paymentPlan from one of the plan callbacks, or getTermMonths is called on null. Both
     * LiveData values are posted before flow.finish() runs; for example, after onPlanSelected with
     * a 12-month plan, failureAmount receives 12.
     */
    public void publishResult() {

        if (failed) {
            getFailureAmount().postValue(paymentPlan.getTermMonths());
        } else {
            getSuccessAmount().postValue(paymentPlan.getTermMonths());
        }

        ApiRequestTracker.getInstance();
        ApiRequestTracker.reset();
        flow.finish();
    }

    /**
     * Each getter creates its LiveData on first call and returns the same one afterwards, so posts
     * and observers share an instance.
     */
    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }
    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }
    public MutableLiveData<Integer> getSuccessAmount() {
        if (successAmount == null) {
            successAmount = new MutableLiveData<>();
        }
        return successAmount;
    }
    public MutableLiveData<Integer> getFailureAmount() {
        if (failureAmount == null) {
            failureAmount = new MutableLiveData<>();
        }
        return failureAmount;
    }
    public MutableLiveData<Integer> getIcon() {
        if (icon == null) {
            icon = new MutableLiveData<>();
        }
        return icon;
    }

    @Override
    public void onError2(Exception error) {
        super.onError2(error);
    }
}
