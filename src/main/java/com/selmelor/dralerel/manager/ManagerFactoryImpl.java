package com.selmelor.dralerel.manager;

import android.content.Context;

import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.payment.PasswordChangePresenter;
import app.context.Payee;
import app.login.CredentialStore;
import app.update.di.AppUpdater;
import app.update2.AppUpdateHolder;
import app.update3.AppUpdateHandler;
import app.usecase.DataCallback;

import com.selmelor.dralerel.model.PortalPaymentManager;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.AbstractLocationManager;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.manager.RegistrarImpl;
import com.bridenix.manager.CardsManagerImpl;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.TransferUseCase;

import com.morkim.tectonic.usecase.UseCase2;

import lib.ibm.model.Applicant;

import retrofit2.Retrofit;

/**
 * Binds each ComponentFactory hook to this app's concrete class. Every call returns a new
 * instance, and nothing is cached or shared between calls.
 */
public class ManagerFactoryImpl implements ComponentFactory {

    @Override
    public AbstractLocationManager createLocationManager(Context context, DataCallback<FlowState> listener) {
        return new AtmLocator(context, listener);
    }

    @Override
    public AppUpdateHandler createOtpManager(Context context, AppUpdateHolder dataHandler, DataCallback<FlowState> listener) {
        return new AppUpdater(context, dataHandler, listener);
    }

    @Override
    public AccountsRepository createFormManager(AccountsRepository.AccountStore handler, Context context, Payee payee, DataCallback<FlowState> listener, FeatureFlags flags) {
        return new DraleRelManager2(handler, context, payee, listener, flags);
    }

    @Override
    public AuthenticatorImpl createAuthenticator(AuthenticatorImpl.AuthenticatorDependency handler, Context context) {
        return new DfAuthenticator(context, handler);
    }

    @Override
    public AuthenticatorImpl createAuthenticatorWithRetrofit(AuthenticatorImpl.AuthenticatorDependency handler,
                                                   Context context,
                                                   UseCase2<FlowState> fetcher,
                                                   Retrofit retrofit,
                                                   ManagerContracts.ManagerView view,
                                                   KeepAliveScheduler scheduler,
                                                   DataCallback<FlowState> callback,
                                                   CredentialStore credentialStore) {
        // This is the same class as createAuthenticator, built with the full dependency set.
        // Context comes first, ahead of handler, unlike the parameter order.
        return new DfAuthenticator(context, handler, fetcher, retrofit, view, scheduler, callback, credentialStore);
    }

    @Override
    public AbstractProfileAuthenticator createSessionManager(AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, DataCallback<FlowState> listener, FeatureFlags flags) {
        // This is identical to createSessionManagerAlt. Keep the two in step.
        return new ProfileManager(accountHolder, context, listener, flags);
    }

    @Override
    public CardsManagerImpl createLoader(AccountsRepository.AccountStore handler, DataCallback<FlowState> listener) {
        // Only the store's card values reach the manager. The handler itself is not kept.
        return new CardOperationsManager(handler.getCardValues(), listener);
    }

    @Override
    public BiometricManager createPinRequester(
            Context context,
            BiometricManager.DeviceHolder handler,
            CredentialStore store,
            DataCallback<FlowState> listener) {
        // The constructor order differs from the parameter order: handler, store, listener, then
        // context.
        return new DeviceStateManager(handler, store, listener, context);
    }

    @Override
    public AbstractProfileAuthenticator createSessionManagerAlt(AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, DataCallback<FlowState> callback, FeatureFlags flags) {
        return new ProfileManager(accountHolder, context, callback, flags);
    }

    @Override
    public TransferUseCase createTransactionManager(int prevState, Context context, Payee recipient, Applicant holder, DataCallback<FlowState> listener) {
        // prevState is not passed on. The type arguments are inferred.
        return new PortalPaymentManager<>(context, recipient, holder, listener);
    }

    @Override
    public RegistrarImpl createRegistrar(Retrofit retrofit, PasswordChangePresenter presenter) {
        return new AccountSettingsManager(retrofit, presenter);
    }

}
