package com.bridenix.manager;

import android.content.Context;

import app.context.Payee;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.payment.FeatureFlags;
import app.payment.PasswordChangePresenter;
import app.update2.AppUpdateHolder;
import app.update3.AppUpdateHandler;
import app.usecase.DataCallback;

import com.morkim.tectonic.usecase.UseCase2;

import lib.ibm.model.Applicant;

import retrofit2.Retrofit;

/**
 * Makes the managers the framework works with; the app supplies the concrete classes.
 */
public interface ComponentFactory {

    AbstractLocationManager createLocationManager(Context context, DataCallback<FlowState> listener);

    AppUpdateHandler createOtpManager(Context context, AppUpdateHolder dataHandler, DataCallback<FlowState> listener);

    AccountsRepository createFormManager(AccountsRepository.AccountStore handler, Context context, Payee payee, DataCallback<FlowState> listener, FeatureFlags flags);

    AuthenticatorImpl createAuthenticator(AuthenticatorImpl.AuthenticatorDependency handler, Context context);

    AuthenticatorImpl createAuthenticatorWithRetrofit(AuthenticatorImpl.AuthenticatorDependency handler,
                                                      Context context,
                                                      UseCase2<FlowState> fetcher,
                                                      Retrofit retrofit,
                                                      ManagerContracts.ManagerView view,
                                                      KeepAliveScheduler scheduler,
                                                      DataCallback<FlowState> callback,
                                                      CredentialStore credentialStore);

    AbstractProfileAuthenticator createSessionManager(AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, DataCallback<FlowState> listener, FeatureFlags flags);

    CardsManagerImpl createLoader(AccountsRepository.AccountStore handler, DataCallback<FlowState> listener);

    BiometricManager createPinRequester(Context context, BiometricManager.DeviceHolder handler, CredentialStore store, DataCallback<FlowState> listener);

    AbstractProfileAuthenticator createSessionManagerAlt(AbstractProfileAuthenticator.AccountHolder accountHolder, Context context, DataCallback<FlowState> callback, FeatureFlags flags);

    TransferUseCase createTransactionManager(int prevState, Context context, Payee recipient, Applicant holder, DataCallback<FlowState> listener);

    RegistrarImpl createRegistrar(Retrofit retrofit, PasswordChangePresenter presenter);
}
