/*
 * Dagger module with six ApplicationScope bindings for the transfer screens, each chosen from
 * registry state when it is first provided. Four of them (confirm actions, transfer actions,
 * success actions and the transfer form view) come from the media helper's transferFormView when
 * that helper is registered, and otherwise from the matching getter on the top-up store. The
 * transfer presenter depends on the transition helper and the receipt presenter on the auth
 * session, each with a shared empty listener as the fallback.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.ReceiptContracts;

import app.billpayment.callback.TransferContracts;

import app.di.AppRegistry;
import app.di3.AppStores;

import app.di.ApplicationScope;

import app.payment.EmptyListeners;

import app.transfer.viewmodel.TransferSuccessViewModel;

import app.transfer2.ConfirmTransferViewModel;

import app.view.PaymentViews;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class TransferModule {
    public TransferModule() {
    }
    @Provides
    @ApplicationScope
    public ConfirmTransferViewModel.Actions provideTransferManager() {
        ConfirmTransferViewModel.Actions listener;
        if (AppRegistry.getMediaHelper() != null){
            listener = AppRegistry.mediaHelper.transferFormView();
        } else {
            listener = AppStores.topUpStore.getConfirmTransferActions();
        }
        return  listener;
    }

    @Provides
    @ApplicationScope
    public TransferBeneficiariesViewModel.TransferActions provideTransferFlow() {
        TransferBeneficiariesViewModel.TransferActions listener;
        // transferFormView's result is assigned to four different binding types in this module,
        // so its type must implement all of them.
        if (AppRegistry.getMediaHelper() != null){
            listener = AppRegistry.mediaHelper.transferFormView();
        } else if (AppStores.topUpStore != null){
            listener = AppStores.topUpStore.getTransferActions();
        } else {
            // This empty anonymous class is used when neither source is registered. It compiles
            // only because TransferActions declares no abstract methods.
            listener = new TransferBeneficiariesViewModel.TransferActions() {};
        }
        return listener;
    }

    @Provides
    @ApplicationScope
    public TransferSuccessViewModel.Actions provideContactSource() {
        TransferSuccessViewModel.Actions listener;
        if (AppRegistry.getMediaHelper() != null){
            listener = AppRegistry.mediaHelper.transferFormView();
        } else {
            listener = AppStores.topUpStore.getTransferSuccessActions();
        }
        return  listener;
    }

    @Provides
    @ApplicationScope
    public TransferContracts.TransferPresenter provideProfileStatus() {
        TransferContracts.TransferPresenter listener;
        // This binding never reads the media helper or the top-up store, only the transition
        // helper.
        if (AppRegistry.getTransitionHelper() != null) {
            listener = AppRegistry.transitionHelper.getTransferPresenter();
        } else {
            listener = EmptyListeners.emptyBeneficiaryListener;
        }
        return  listener;
    }

    @Provides
    @ApplicationScope
    public PaymentViews.TransferFormView provideCategoryBuckets() {
        PaymentViews.TransferFormView listener;
        // It uses the same media-helper check as the other three transferFormView bindings, so all
        // four switch source together.
        if (AppRegistry.getMediaHelper() != null) {
            listener = AppRegistry.mediaHelper.transferFormView();
        } else {
            listener = AppStores.topUpStore.getNavigation();
        }
        return  listener;
    }

    @Provides
    @ApplicationScope
    public ReceiptContracts.ReceiptPresenter provideLimitStatus() {
        ReceiptContracts.ReceiptPresenter listener;
        // Falls back to the shared empty confirm listener, so the receipt binding still resolves
        // without an auth session.
        if (AppRegistry.getAuthSession() != null){
            listener = AppRegistry.authSession.getReceiptPresenter();
        }
        else {
            listener = EmptyListeners.emptyConfirmListener;
        }
        return  listener;
    }
}
