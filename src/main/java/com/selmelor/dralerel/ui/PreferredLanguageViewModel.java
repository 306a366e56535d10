/*
 * View model for choosing the preferred language. On the first result it fills its message with
 * the current app language. It passes the second result to its repository for dispatch back to
 * itself. On continue it starts the next flow step through the injected use case. Loading and
 * error live data are created on first access.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.view.CardViews;
import app.view.LanguageViews;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

public class PreferredLanguageViewModel extends BaseViewModel implements LanguageViews.PreferredLanguageView, CardViews.CardCallback {
    public MutableLiveData<Boolean> loading;

    public MutableLiveData<String> message;
    public MutableLiveData<Exception> error;

    /**
     * Set when inject() runs; onContinue uses it, so inject() must run first.
     */
    @Inject
    public UseCase2<FlowState> triggers;

    public PreferredLanguageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFlowStart(FlowState state) {

    }

    @Override
    public void onFlowComplete(FlowState state) {

    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }

        return loading;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }

        return message;
    }

    public MutableLiveData<Exception> getError() {
        if (error == null) {
            error = new MutableLiveData<>();
        }

        return error;
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // LocaleUtils supplies the current language for the app context; setValue needs the main
        // thread.
        getMessage().setValue(LocaleUtils.getLanguage(getAppContext()));
    }

    @Override
    public void inject() {
        AppStores.appComponent.injectPreferredLanguageViewModel(this);
    }

    @Override
    public void onSecondResult(Object result, Intent data) {
        // repository is inherited from the base class and set during injection; this view model is
        // passed as the callback.
        repository.dispatch(result, this);
    }

    public void onContinue() {
        triggers.execute(FlowState.of(67));
    }
}
