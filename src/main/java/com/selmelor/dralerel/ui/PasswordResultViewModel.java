/*
 * Backs the result screen shown after a password is set or changed: the flow passes two booleans
 * that choose the title and message texts, and it leaves a callback that runs when the screen
 * finishes. All three listener setters store into the single next field, so whichever ran last
 * decides the step taken.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.di3.AppStores;
import app.view.SwitchViews;
import app.view.ViewContracts;
import result.BaseResultViewModel;

public class PasswordResultViewModel extends BaseResultViewModel implements ViewContracts.ToggleView, SwitchViews.SwitchView {

    public MutableLiveData<String> message;
    public MutableLiveData<Integer> statusCode;
    /** The flow's next step, which Done goes on to. */
    public Callback2 next;

    public PasswordResultViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setResult(boolean dataInputSuccessful, boolean success) {
        // The title depends only on dataInputSuccessful. The message is login_again whenever
        // success is true, otherwise continue_txt or go_to_login depending on dataInputSuccessful;
        // for example (true, false) gives the set-password title with continue_txt.
        this.success = success;
        getTitle().postValue(getAppContext().getString(dataInputSuccessful ? R.string.set_password_success_message : R.string.your_password_has_been_changed_successfully));
        getMessage().postValue(getAppContext().getString(success ? R.string.login_again : (dataInputSuccessful ? R.string.continue_txt : R.string.go_to_login) ));
    }
    public MutableLiveData<String> getMessage() {
        return message != null ? message : (message = new MutableLiveData<>());
    }

    public MutableLiveData<Integer> getStatusCode() {
        return statusCode != null ? statusCode : (statusCode = new MutableLiveData<>());
    }

    public boolean isSuccess() {
        return success;
    }


    /** The flow asking for this screen waits for it to hand itself over. */
    @Override
    public void onFirstResult(Object tag, Intent intent) {
        // Each call replaces repository with the tracking service before dispatching the tag.
        repository = AppStores.appComponent.getTrackingService();
        repository.dispatch(tag, this);
    }

    @Override
    public void setFlags(boolean dataInputSuccessful, boolean success) {
        setResult(dataInputSuccessful, success);
    }

    @Override
    public void setOptions(boolean dataInputSuccessful, boolean success) {
        setResult(dataInputSuccessful, success);
    }

    @Override
    public ViewContracts.ToggleView setToggleListener(ToggleListener listener) {
        next = listener::refresh;
        return this;
    }

    @Override
    public SwitchViews.SwitchView setListener(SwitchListener listener) {
        next = listener::refresh;
        return this;
    }

    @Override
    public void setOnRecover(Callback2 onRecover) {
        next = onRecover;
    }

    /** Done (and the flow closing the screen): the flow goes on to its next step once, then the screen closes. */
    @Override
    public void finishScreen() {
        Callback2 step = next;
        // Clearing next before running it means that a finishScreen reached again from inside the
        // step finds null and does not repeat the step.
        next = null;
        if (step != null) {
            step.run();
        }
        super.finishScreen();
    }
}
