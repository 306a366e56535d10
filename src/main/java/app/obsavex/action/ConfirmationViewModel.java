/*
 * Backs a confirmation screen that acts as both a filter view and a welcome view. It stores each
 * listener in a public field and returns this from most setters so calls can be chained. Its
 * dependencies are injected through the app component in onResumeCheck, and the first result goes
 * to the repository with this model as the callback. performAction is the single entry point that
 * decides whether the confirm path or the cancel path runs.
 */
package app.obsavex.action;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.navigation.NavigationTarget;
import app.view.ViewContracts;
import app.view.WelcomeViews.WelcomeCallback;
import app.view.WelcomeViews.WelcomeView;
import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.uc.WelcomeUser;

public class ConfirmationViewModel extends BaseViewModel implements ViewContracts.FilterView, WelcomeCallback, WelcomeView {

    public ViewContracts.FilterView.Listener confirmListener;
    public WelcomeCallback.Listener cancelListener;
    public ViewContracts.FilterView.FilterListener filterListener;
    public WelcomeCallback.WelcomeListener welcomeListener;
    public app.payment.ValidationView.Callback2 otpRequestHandler;

    public ConfirmationViewModel(@NonNull Application application) {
        super(application);
    }

    public ViewContracts.FilterView setConfirmListener(ViewContracts.FilterView.Listener listener) {
        this.confirmListener = listener;
        return this;
    }

    public WelcomeCallback setCancelListener(WelcomeCallback.Listener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** Completing the screen runs the same listener as cancel (see performAction). */
    @Override
    public WelcomeCallback setOnCompleteListener(WelcomeCallback.Listener listener) {
        return setCancelListener(listener);
    }

    @Override
    public ViewContracts.FilterView setFilterListener(ViewContracts.FilterView.FilterListener listener) {
        this.filterListener = listener;
        return this;
    }

    @Override
    public void setOnOtpRequested(app.payment.ValidationView.Callback2 onOtpRequested) {
        this.otpRequestHandler = onOtpRequested;
    }

    @Override
    public WelcomeCallback setWelcomeListener(WelcomeCallback.WelcomeListener listener) {
        this.welcomeListener = listener;
        return this;
    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.injectConfirmationViewModel(this);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        repository.dispatch(result, this);
    }

    /**
     * Confirm wins when both listeners are set. Cancel, which setOnCompleteListener also fills,
     * runs only when no confirm listener exists, and with neither set the call does nothing.
     */
    public void performAction() {
        if(confirmListener != null)
            confirmListener.onConfirm();
        else
        if(cancelListener != null)
            cancelListener.onCancel();
    }

    /**
     * Navigation results and user-state updates are accepted but ignored by this model.
     */
    @Override
    public void onActionResult(NavigationTarget target) {}
    @Override
    public void showUserState(WelcomeUser.UserState state) {}
}
