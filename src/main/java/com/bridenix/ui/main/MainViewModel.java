/*
 * View model for the main tab screen. It implements the card, own-account and plan view interfaces
 * so the repository can call it back, but among those callbacks only onAccountUpdated does
 * anything. onAccountUpdated posts the account into the account LiveData; the others are empty,
 * and getAccount returns null. onFirstResult injects dependencies and then dispatches this view
 * model to the repository, while onSecondResult re-dispatches it or signals biometrics according
 * to intent extras. The three LiveData fields are created lazily on first access, with tab and
 * account built as ObservableData.
 */
package com.bridenix.ui.main;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.payment.FeatureFlags;

import app.context.Reference;

import app.view.CardViews;
import app.view.OwnCardViews;
import app.view.PlanViews;

import app.di.AppRegistry;

import app.flow2.FlowState;

import app.login.CredentialStore;

import app.ui.viewmodel.ObservableData;

import com.bridenix.ui.base.BaseViewModel;

import com.morkim.tectonic.usecase.UseCase2;

import java.util.List;
import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.Device;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;
import lib.ibm.uc.FdConException;

public class MainViewModel extends BaseViewModel implements CardViews.CardView, OwnCardViews.OwnAccountView, PlanViews.PlanView {


    @Inject
    public UseCase2<FlowState> triggers;

    @Inject
    public CredentialStore secureDatabase;

    @Inject
    public FeatureFlags appFlowState;

    @Inject
    public Device device;


    public MutableLiveData<Void> biometricLiveData;
    public MutableLiveData<Applicant> accountLiveData;

    public MutableLiveData<Integer> tabLiveData;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object requester, Intent intent) {
        // Injection assigns repository along with the @Inject fields, and the next line uses
        // repository, so the order must stay.
        AppRegistry.getComponent().inject(this);
        repository.dispatch(requester, this);
    }

    @Override
    public void onAccountUpdated(Applicant account) {
        // postValue lets the callback arrive on any thread; observers get the value on the main
        // thread, and if several posts happen before delivery only the last one is kept.
        getAccountLiveData().postValue(account);
    }

    @Override
    public OwnAccount getAccount() {
        return null;
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public void showRewards() {

    }

    @Override
    public void hideRewards() {

    }

    @Override
    public void showRewardsNotice() {

    }

    @Override
    public void onCardsLoaded(Reference cards) {

    }

    @Override
    public void showTransactions(NavigableSet<Transaction> cards) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showReference(Reference reference) {

    }

    @Override
    public void clearReference() {

    }

    @Override
    public void open() {

    }

    @Override
    public void onSecondResult(final Object requester, Intent intent) {
        // Extras are checked in this order and only the first match acts; this key matches
        // MainTabsActivity.TRANSACTIONS_FROM_CARDS. setValue for the biometric case must run on
        // the main thread and fires observers with a null value, and an intent with none of the
        // flags does nothing.
        if (intent.getBooleanExtra("transactions.from.cards", false)) {
            repository.dispatch(requester, this);
        } else if (intent.getBooleanExtra("biometric", false)) {
            getBiometricLiveData().setValue(null);
        } else if (intent.getBooleanExtra("biometric_success", false)) {
            onResumeCheck();
            repository.dispatch(requester, this);
        }
    }

    /**
     * Example: an FdConException runs FlowState.of(105) through triggers, and any other exception
     * runs FlowState.of(104).
     */
    public void handleException(Exception exception) {
        if (exception instanceof FdConException) {
            triggers.execute(FlowState.of(105));
        } else {
            triggers.execute(FlowState.of(104));
        }
    }

    /**
     * Created on first call, so every later caller gets the same instance.
     */
    public MutableLiveData<Void> getBiometricLiveData() {
        if (biometricLiveData == null) {
            biometricLiveData = new MutableLiveData<>();
        }

        return biometricLiveData;
    }

    public MutableLiveData<Applicant> getAccountLiveData() {
        if (accountLiveData == null) {
            accountLiveData = new ObservableData<>();
        }

        return accountLiveData;
    }

    public MutableLiveData<Integer> getTabLiveData() {
        if (tabLiveData == null) {
            tabLiveData = new ObservableData<>();
        }

        return tabLiveData;
    }

    /**
     * Package-private so MainTabsActivity.onTabSelected can call it; setValue must run on the main
     * thread.
     */
    void selectTab(int tabIndex) {
        getTabLiveData().setValue(tabIndex);
    }

}
