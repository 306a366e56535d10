/*
 * Drives a country check step on top of WelcomeViewModel, whose appFlowState and triggers fields
 * it uses. Each request method fires a FlowState with a fixed code through triggers, and the flow
 * answers through onStep or onError2. Results reach the screen only as three Boolean LiveData
 * events: progress visibility, success and blocked country.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.welcome.WelcomeViewModel;

import lib.ibm.uc.BlockedCountryException;

import app.flow2.FlowState;

import contracts.ActionContracts;
import contracts.ProductContracts;

public class CountryCheckViewModel extends WelcomeViewModel implements ProductContracts.StepView, ActionContracts.RequestView {

    public MutableLiveData<Boolean> progressVisible;
    public MutableLiveData<Boolean> successEvent;
    public MutableLiveData<Boolean> blockedCountryEvent;

    public CountryCheckViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> progressVisible() {
        if (progressVisible == null)
            progressVisible = new MutableLiveData<>();
        return progressVisible;
    }

    public MutableLiveData<Boolean> successEvent() {
        if (successEvent == null)
            successEvent = new MutableLiveData<>();
        return successEvent;
    }

    public MutableLiveData<Boolean> blockedCountryEvent() {
        if (blockedCountryEvent == null)
            blockedCountryEvent = new MutableLiveData<>();
        return blockedCountryEvent;
    }

    /**
     * Turns off the inherited appFlowState; nothing is triggered.
     */
    public void skipVerification() {
        appFlowState.setEnabled(false);
    }

    /**
     * Each request method below executes a FlowState built from its own fixed code: 108, 66, 118
     * and 18 in order.
     */
    public void requestCallCode() {
        triggers.execute(FlowState.of(108));
    }

    public void requestPushCode() {
        triggers.execute(FlowState.of(66));
    }

    public void requestEmailCode() {
        triggers.execute(FlowState.of(118));
    }

    public void requestSmsCode() {
        triggers.execute(FlowState.of(18));
    }

    /**
     * A BlockedCountryException becomes a blockedCountryEvent of true; every other error goes to
     * the superclass handler.
     */
    @Override
    public void onError2(Exception error) {
        if (error instanceof BlockedCountryException)
            blockedCountryEvent().postValue(true);
        else
            super.onError2(error);
    }

    /**
     * Code 66 is the same code requestPushCode executes; on it, progress is hidden before the
     * success event is posted.
     */
    @Override
    public void onStep(FlowState step) {
        // Step 66 finishes the check here, every other step restarts
        if (step.getCode() != 66) {
            onStart2();
        } else {
            progressVisible().postValue(false);
            successEvent().postValue(true);
        }
    }
}
