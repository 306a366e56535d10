/*
 * Collects a new PIN and its confirmation, checks them, and hands them to the card flow listener
 * pinFlow. isFormValid runs two length checks and a match check through the inherited
 * uiValidation, pushes the match result into four LiveData fields the screen observes, and posts
 * or clears the mismatch message. submit forwards pin and confirmPin to pinFlow only when
 * validate() succeeds, and cancelPending routes back through pinFlow, so pinFlow must be assigned
 * before either is called.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.InputData;

import app.di.AppRegistry;
import app.resetpin.ResetPinViewModel;
import app.view.CardViews;

/**
 * The PIN step of card activation (the add-card flow's CardCallback2): the new PIN twice, handed to
 * the flow's presenter as the billing details it asks for.
 */
public class CardPinViewModel extends ResetPinViewModel implements CardViews.CardCallback2 {
    /**
     * Assigned from outside this class; it must be non-null before submit or cancelPending runs,
     * since both call it directly.
     */
    public CardViews.CardListener pinFlow;
    public MutableLiveData<Boolean> matchFlag;
    public MutableLiveData<Boolean> matchState;
    public MutableLiveData<Boolean> pinActionEnabled;
    public MutableLiveData<Boolean> confirmPinActionEnabled;

    public CardPinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its LiveData on first call and returns that same instance afterwards, so
     * observers and isFormValid share it; reading the field directly before then gives null.
     */
    public MutableLiveData<Boolean> getMatchState() {
        if (matchState == null) {
            matchState = new MutableLiveData<>();
        }
        return matchState;
    }

    public MutableLiveData<Boolean> getMatchFlag() {
        if (matchFlag == null) {
            matchFlag = new MutableLiveData<>();
        }
        return matchFlag;
    }

    public MutableLiveData<Boolean> getPinActionEnabled() {
        if (pinActionEnabled == null) {
            pinActionEnabled = new MutableLiveData<>();
        }
        return pinActionEnabled;
    }

    public MutableLiveData<Boolean> getConfirmPinActionEnabled() {
        if (confirmPinActionEnabled == null) {
            confirmPinActionEnabled = new MutableLiveData<>();
        }
        return confirmPinActionEnabled;
    }

    @Override
    public boolean isFormValid() {
        // a checker result of 0 means the value passed
        boolean validPin = uiValidation.validateAnswerLength(new InputData<>(pin)) == 0 &&
                uiValidation.validateAnswerLength(new InputData<>(confirmPin)) == 0;

        boolean passMatch = uiValidation.validatePasswordsMatch(new InputData<>(pin),
                new InputData<>(confirmPin)) == 0;

        // Loading and success receive the inverse of the match result, while matchFlag and
        // matchState receive it as is: for pin 1234 and confirmPin 1243, loading and success
        // become true and both match fields false. setValue updates at once, so this must run on
        // the main thread.
        getLoading().setValue(!passMatch);
        getMatchFlag().setValue(passMatch);
        getSuccess().setValue(!passMatch);
        getMatchState().setValue(passMatch);

        // The mismatch message is posted only when both entries pass the length check, so a
        // too-short PIN never shows it; an empty string clears a message left from an earlier
        // attempt.
        if (validPin) {
            getConfirmPinError().postValue(passMatch ? "" :
                    getAppContext().getString(R.string.error_pin_not_match));
        }

        return validPin && passMatch;
    }

    @Override
    public void onFirstResult(Object oldData, android.content.Intent newData) {
        // Dependencies are injected on the first result rather than in the constructor, just
        // before repository dispatches the data to this view model.
        AppRegistry.getReceiptSubcomponent().inject(this);
        repository.dispatch(oldData, this);
    }

    @Override
    public void cancelPending() {
        pinFlow.onBack(this);
    }

    @Override
    public void submit() {
        // pin and confirmPin reach pinFlow only after validate() returns true; otherwise nothing
        // is sent.
        if (validate()) {
            pinFlow.onBillingInfoEntered(pin, confirmPin);
        }
    }
}
