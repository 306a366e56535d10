/*
 * Backs the welcome screen. It lazily creates the LiveData for page text, images and selected
 * index, which the activity both writes and observes. User actions go to the injected WelcomeFlow
 * presenter, or to the triggers use case for opening an account. Both result callbacks register
 * this object with the settings store and then pass the result object to repository.dispatch; the
 * flow start, flow complete and start callbacks do nothing.
 */
package com.bridenix.ui.welcome;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.di.AppRegistry;
import app.view.LanguageViews;
import app.view.LoginViews;
import app.view.WelcomeViews;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.uc.WelcomeUser;

public abstract class WelcomeViewModel extends BaseViewModel
        implements WelcomeViews.WelcomeLoadingView, LoginViews.LoginBaseView, LanguageViews.BackListener {

    /**
     * Null until the matching getter is first called, so callers should go through the getters
     * rather than read these fields.
     */
    public MutableLiveData<Integer> firstImageRes;
    public MutableLiveData<Integer> secondImageRes;

    /**
     * These three fields are set by WelcomeViewModel_MembersInjector and stay null until it has
     * run.
     */
    @Inject
    public UseCase2<FlowState> triggers;
    @Inject
    public AbstractWelcomeActivity.WelcomeFlow flow;
    @Inject
    public FeatureFlags appFlowState;

    public MutableLiveData<String> description;
    public MutableLiveData<Integer> selectedPage;

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object o, Intent result) {

        // Both result callbacks do the same two steps: register with the settings store, then
        // dispatch the object with this as the receiver.
        AppRegistry.getSettingsStore().register(this);

        repository.dispatch(o, this);
    }

    @Override
    public void onSecondResult(Object o, Intent result) {

        AppRegistry.getSettingsStore().register(this);

        repository.dispatch(o, this);

    }

    @Override
    public void onFlowComplete(FlowState state) {

    }

    @Override
    public void onFlowStart(FlowState state) {

    }

    /**
     * The connectivity check starting the login path while this screen is shown: the screen is
     * already where that path leads, so nothing more happens here.
     */
    @Override
    public void start() {

    }

    public void onContinue() {
        // Called from the activity's onSetupExtra as soon as the screen is set up.
        flow.proceed();
    }


    /**
     * Package-private so the welcome activity in this package can reach it from its register
     * button.
     */
    void notifyRegistered() {
        flow.setUserState(WelcomeUser.UserState.REGISTERED);
    }

    public void onSkip() {
        flow.skip();
    }

    void triggerOpenAccount() {
        // Runs the triggers use case with the flow state for id 11.
        triggers.execute(FlowState.fromId(11));
    }

    /**
     * Each getter creates its LiveData on the first call and returns that same instance
     * afterwards, so the activity's observers and updatePageContent share one object.
     */
    public MutableLiveData<String> getDescription() {
        if (description == null)
            description = new MutableLiveData<>();

        return description;
    }

    public MutableLiveData<Integer> getSelectedPage() {
        if (selectedPage == null)
            selectedPage = new MutableLiveData<>();

        return selectedPage;
    }

    public MutableLiveData<Integer> getFirstImageRes() {
        if (firstImageRes == null)
            firstImageRes = new MutableLiveData<>();

        return firstImageRes;
    }

    public MutableLiveData<Integer> getSecondImageRes() {
        if (secondImageRes == null)
            secondImageRes = new MutableLiveData<>();

        return secondImageRes;
    }

    @Override
    public void cancelPending() {
        // Reached from the activity's back press; this object is passed to the flow as the back
        // listener.
        flow.onBack(this);
    }
}
