/*
 * Backs a card registration screen that a flow drives through several view contracts: the flow
 * hands in input listeners, a label, the card and the applicant, and this class turns text edits
 * and button presses into calls on whichever listener is set. Results reach it through
 * onFirstResult and onSecondResult, which dispatch into the repository so it can attach this
 * object to the flow. Errors from the flow are sorted into LiveData flags the screen observes, and
 * most LiveData fields are created lazily by their getters.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import app.payment.FeatureFlags;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AlreadyRegisteredException;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.TwoDevicesLinkedException;

import app.flow2.FlowState;

import app.view.SettingsViews;
import app.view.TransferViews;

import app.registration.RegistrationViews;

import app.ui.viewmodel.ObservableData;

import app.di3.AppStores;

import com.morkim.tectonic.usecase.UseCase2;

public class CardRegistrationViewModel extends BaseViewModel implements
        RegistrationViews.RegistrationView,
        TransferViews.TransferCallback,
        SettingsViews.SettingsView,
        SettingsViews.SettingsCallback {

    @Inject
    public UseCase2<FlowState> useCase;
    @Inject
    public FeatureFlags session;
    public TransferViews.TransferCallback.Label label;
    public RegistrationViews.RegistrationView.Listener cardInputListener;
    public SettingsViews.SettingsView.SettingsEditor alternateInputListener;
    public MutableLiveData<String> maskedCard;
    public MutableLiveData<Boolean> twoDevicesLinked;
    public MutableLiveData<Boolean> checksumMismatch;
    public MutableLiveData<Boolean> alreadyRegistered;
    public MutableLiveData<Integer> maxLength;
    /** Visibility of the new-PIN note (a View visibility constant). */
    public MutableLiveData<Integer> noteVisibility;
    /** The card holder the card is being set up for, as the flow gave it. */
    public Applicant applicant;

    public CardRegistrationViewModel(Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection runs here rather than in the constructor, and it must come before dispatch
        // because it fills useCase and session, which requestOtp and onError2 later use.
        // onSecondResult skips it, so it relies on onFirstResult having run first.
        AppStores.appComponent.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void onSecondResult(Object result, Intent data) {
        repository.dispatch(result, this);
    }

    @Override
    public void onError2(Exception e) {
        // A checksum mismatch only raises its flag, while the two registration-state errors also
        // mark the session verified before raising theirs. Any other exception goes to the base
        // handling.
        if (e instanceof ChecksumMismatchException) {
            getChecksumMismatch().postValue(true);
        } else if (e instanceof TwoDevicesLinkedException) {
            session.setVerified(true);
            getTwoDevicesLinked().postValue(true);
        } else if (e instanceof AlreadyRegisteredException) {
            session.setVerified(true);
            getAlreadyRegistered().postValue(true);
        } else {
            super.onError2(e);
        }
    }

    public void onInputChanged(Editable editable) {
        // Text goes to the registration listener when one is set, and the settings editor gets it
        // only while no registration listener exists. onConfirm keeps the same priority.
        if (cardInputListener != null) {
            cardInputListener.onNumberEntered(editable.toString());
        } else if (alternateInputListener != null) {
            alternateInputListener.setValue(editable.toString());
        }
    }

    public void onConfirm() {
        if (cardInputListener != null) {
            cardInputListener.onCreateCard();
        } else if (alternateInputListener != null) {
            alternateInputListener.save();
        }
    }

    public void onRetry() {
        if (cardInputListener != null) {
            cardInputListener.onClosed();
        }
    }

    public MutableLiveData<Integer> getNoteVisibility() {
        if (noteVisibility == null) noteVisibility = new MutableLiveData<>();
        return noteVisibility;
    }

    /** The flow's message has been read: the callback the flow left with this step runs. */
    public void onMessageDismissed() {
        cancelPending();
    }

    public void requestOtp() {
        // Starts flow state 78 on useCase, which the injection in onFirstResult fills, so that
        // call must have happened first.
        useCase.execute(FlowState.of(78));
    }

    @Override
    public RegistrationViews.RegistrationView setRegistrationListener(RegistrationViews.RegistrationView.Listener listener) {
        cardInputListener = listener;
        return this;
    }

    /** Back on this step runs the flow's back handler (the screen's back press cancels pending). */
    @Override
    public void setOnBack(Runnable onBack) {
        setCallback(onBack::run);
    }

    @Override
    public void showError(int code) {
        // Field error codes end in the empty showFieldError below, so they change nothing on this
        // screen.
        showFieldError(code);
    }

    @Override
    public void showException(Exception exception) {
        onError2(exception);
    }

    @Override
    public void release() {
        finishScreen();
    }

    @Override
    public TransferViews.TransferCallback setLabel(TransferViews.TransferCallback.Label label) {
        this.label = label;
        return this;
    }

    public MutableLiveData<Integer> getMaxLength() {
        return maxLength != null ? maxLength : (maxLength = new ObservableData<>());
    }

    @Override
    public OwnCard getCard() {
        // This uses the opposite priority to onConfirm: the settings editor's card wins when both
        // listeners are set. At least one listener must be set, or the fallback call throws
        // NullPointerException.
        return alternateInputListener != null ? alternateInputListener.getCard() : cardInputListener.getCard();
    }

    @Override
    public SettingsViews.SettingsView setEditor(SettingsViews.SettingsView.SettingsEditor listener) {
        alternateInputListener = listener;
        return this;
    }

    @Override
    public void setCard(OwnCard card) {
        // Builds the masked card text from the last four digits of the number and the label text,
        // so number 4000123412345678 with label text X gives "CACT 5678 X". The number must have
        // at least four characters and setLabel must have run first, or this throws.
        getMaskedCard().postValue(String.format("%s %s %s", "CACT", card.getNumber().substring(card.getNumber().length() - 4), label.getText()));
    }

    @Override
    public void setApplicant(Applicant applicant) {
        this.applicant = applicant;
    }

    /** The card holder details are in: the screen leaves its loading state. */
    @Override
    public void onCardHolderReady() {
        showLoaded();
    }

    public MutableLiveData<String> getMaskedCard() {
        // The getters create their LiveData on first use, so a value posted before the screen
        // observes it still lands in the same object the screen later reads.
        return maskedCard != null ? maskedCard : (maskedCard = new ObservableData<>());
    }

    public MutableLiveData<Boolean> getAlreadyRegistered() {
        return alreadyRegistered != null ? alreadyRegistered : (alreadyRegistered = new ObservableData<>());
    }

    public MutableLiveData<Boolean> getTwoDevicesLinked() {
        return twoDevicesLinked != null ? twoDevicesLinked : (twoDevicesLinked = new ObservableData<>());
    }

    public MutableLiveData<Boolean> getChecksumMismatch() {
        return checksumMismatch != null ? checksumMismatch : (checksumMismatch = new MutableLiveData<>());
    }

    @Override
    public void showFieldError(int errorCode) {
    }
}
