/*
 * Backs an enquiry form. Injection and the first response come in through onFirstResult, and each
 * picker or text change recomputes the enabled state from isValid. submit stops the injected flow,
 * and cancelling pending work reattaches this view model to the flow.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import app.dralerel.callbacks.AccountContracts;

import app.di3.AppStores;

public class MakeEnquiryViewModel extends InputViewModel implements AccountContracts.AccountCallback {

    @Inject
    public AccountContracts.AccountPresenter flow;

    public MakeEnquiryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        AppStores.screenComponent.inject(this);

        repository.dispatch(response, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();

        flow.attachView(this);
    }

    @Override
    public void showFieldError(int code) {

    }

    /**
     * The selected index is not stored; because isValid returns true, each handler here posts
     * true.
     */
    public void onTypeSelected(int index) {
        getEnabled().postValue(isValid());
    }

    public void onSourceSelected(int index) {
        getEnabled().postValue(isValid());
    }

    public void onReasonSelected(int index) {
        getEnabled().postValue(isValid());
    }

    public void onPrioritySelected(int index) {
        getEnabled().postValue(isValid());
    }

    /**
     * setValue rather than postValue, so this must be called on the main thread.
     */
    public void onEnquiryChanged(Editable editable) {
        getEnabled().setValue(isValid());
    }

    public void submit() {
        flow.stop();
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
