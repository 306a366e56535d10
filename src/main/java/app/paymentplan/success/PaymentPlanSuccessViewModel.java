package app.paymentplan.success;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.view.PlanListViews;

public abstract class PaymentPlanSuccessViewModel extends BaseViewModel implements PlanListViews.PlanCallback {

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
        flow.attach(this);
    }

    public void finishFlow() {
        flow.proceed();
    }
}
