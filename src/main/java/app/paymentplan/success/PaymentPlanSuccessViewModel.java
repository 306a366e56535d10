package app.paymentplan.success;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.view.PlanListViews;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public abstract class PaymentPlanSuccessViewModel extends BaseViewModel implements PlanListViews.PlanCallback2 {

    @Inject
    public PlanListViews.PlanPresenter flow;

    public PaymentPlanSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent extras) {
        // onResumeCheck runs before dispatch, so whatever it sets up is in place when the data is
        // handled.
        onResumeCheck();
        repository.dispatch(data, this);
    }

    @Override
    public void cancelPending() {
        flow.onActionResult(this);
    }

    public void finishFlow() {
        flow.proceed();
    }

    /** The plan was applied; the transaction and the plan are shown. */
    public abstract void onPlanSuccess(Transaction transaction, PaymentPlan plan);

    /** Applying the plan failed; only the plan comes back. */
    public abstract void onPlanError(PaymentPlan plan);

    @Override
    public void showPlan(Transaction transaction, PaymentPlan plan) {
        onPlanSuccess(transaction, plan);
    }

    /**
     * The flow hands back only the plan when applying it failed (the confirm step reopened with
     * the last selected plan).
     */
    @Override
    public void onPlanSelected(PaymentPlan plan) {
        onPlanError(plan);
    }
}
