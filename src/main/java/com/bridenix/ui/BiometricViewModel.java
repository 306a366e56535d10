/*
 * Turns biometric authentication events into an on-screen message, a text colour resource and a
 * cancelable flag, each held in LiveData created lazily and observed by a fragment. Setup starts
 * in onFirstResult, which injects dependencies and hands the argument to repository.dispatch with
 * this object as the view, so later callbacks arrive through the PlanViews interfaces. Values go
 * out through postValue, which may be called from any thread and delivers on the main thread. The
 * flow handle given to setFlowHandle is what finishFlow uses to end the flow.
 */
package com.bridenix.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

import app.di.AppRegistry;
import app.view.PlanViews;

public class BiometricViewModel extends BaseViewModel implements PlanViews.PlanRefreshView, PlanViews.PlanStatusView {

    public MutableLiveData<Integer> messageColor;
    public MutableLiveData<String> message;
    public MutableLiveData<Boolean> cancelable;
    /** Set by the flow that opened this view; finishFlow ends that flow through it. */
    public PlanViews.PlanStatusView.FlowHandle flowHandle;

    public BiometricViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent cameFrom) {
        AppRegistry.getComponent().inject(this);
        // Injection runs first so the fields it fills are in place before dispatch uses
        // repository.
        repository.dispatch(arg, this);
    }

    @Override
    public void onError2(Exception ex) {
        // Only a terminated authentication changes the display: its text is shown in the error
        // colour.
        if (ex instanceof BiometricAuthTerminated) {
            getMessage().postValue(getAppContext().getString(R.string.biometric_terminated));
            getMessageColor().postValue(R.color.message_error);
        } else if (ex instanceof BiometricAuthCancelled) {

        } else if (ex instanceof BiometricAuthFailed) {

        } else if (ex instanceof UnknownBiometricAuthFailure) {

        } else {
            // Exceptions outside the four biometric types go to the base handler.
            super.onError2(ex);
        }
    }

    public MutableLiveData<Integer> getMessageColor() {
        // Created on first access, so the observer and every poster share one instance.
        if (messageColor == null) {
            messageColor = new MutableLiveData<>();
        }
        return messageColor;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    @Override
    public void onLoadingChanged(boolean state) {

    }

    @Override
    public void onAuthPrompt() {
        getMessage().postValue(getAppContext().getString(R.string.biometric_prompt));
        getMessageColor().postValue(R.color.message_default);
    }

    public void finishFlow() {
        // setFlowHandle must have run first; with no handle set, this throws NullPointerException.
        flowHandle.finish();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public MutableLiveData<Boolean> getCancelable() {
        if (cancelable == null) {
            cancelable = new MutableLiveData<>();
        }
        return cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        getCancelable().postValue(cancelable);
    }

    @Override
    public void setFlowHandle(PlanViews.PlanStatusView.FlowHandle flowHandle) {
        this.flowHandle = flowHandle;
    }

    /**
     * Authentication succeeded: shown as the idle state, which subclasses show as recognised.
     */
    @Override
    public void onAuthenticated() {
        onAuthIdle();
    }

    @Override
    public void onAuthIdle() {
        getMessage().postValue(getAppContext().getString(R.string.biometric_prompt));
        getMessageColor().postValue(R.color.message_default);
    }
}
