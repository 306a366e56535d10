/*
 * Supplies OtpAuthenticator by reading nine providers and passing their values, after the
 * AuthenticateOtpModule, to provideAuthRepository. The constructor and create() only keep the
 * providers. get() reads each one and forwards them through the static provideNetworkService,
 * which adds a non-null check. Callers that already hold the nine objects can call
 * provideNetworkService directly and skip the providers.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl.AuthenticatorDependency;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts.ManagerView;

import app.login.CredentialStore;
import app.payment.OtpPresenter;
import app.flow2.FlowState;
import app.usecase.AuthenticateOtp.OtpAuthenticator;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class NetworkServiceFactory implements Factory<OtpAuthenticator> {
    public final AuthenticateOtpModule module;

    /**
     * Supplies the com.bridenix.manager ComponentFactory, which is passed first.
     */
    public final Provider<ComponentFactory> deviceProvider;

    public final Provider<AuthenticatorDependency> authenticatorProvider;

    public final Provider<Context> contextProvider;

    public final Provider<UseCase2<FlowState>> useCaseProvider;

    /**
     * The Retrofit instance reaches provideAuthRepository fifth, under the parameter name otpView.
     */
    public final Provider<Retrofit> retrofitProvider;

    /**
     * This field and the next three supply, in order, the ManagerView, KeepAliveScheduler,
     * OtpPresenter and CredentialStore that fill the sixth through ninth places of
     * provideAuthRepository.
     */
    public final Provider<ManagerView> sessionProvider;

    public final Provider<KeepAliveScheduler> storageProvider;

    public final Provider<OtpPresenter> settingsProvider;

    public final Provider<CredentialStore> tokenProvider;

    /**
     * The constructor only stores the providers; no dependency is resolved until get() runs.
     */
    public NetworkServiceFactory(AuthenticateOtpModule module, Provider<ComponentFactory> deviceProvider,
            Provider<AuthenticatorDependency> authenticatorProvider,
            Provider<Context> contextProvider, Provider<UseCase2<FlowState>> useCaseProvider,
            Provider<Retrofit> retrofitProvider, Provider<ManagerView> sessionProvider,
            Provider<KeepAliveScheduler> storageProvider, Provider<OtpPresenter> settingsProvider,
            Provider<CredentialStore> tokenProvider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.retrofitProvider = retrofitProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public OtpAuthenticator get() {
        // All nine providers are read on every call, in field order, which matches
        // provideNetworkService's parameter order. Whether the objects are shared across calls
        // depends on each binding's scope, not on this factory.
        return provideNetworkService(module, deviceProvider.get(), authenticatorProvider.get(), contextProvider.get(), useCaseProvider.get(), retrofitProvider.get(), sessionProvider.get(), storageProvider.get(), settingsProvider.get(), tokenProvider.get());
    }

    public static NetworkServiceFactory create(AuthenticateOtpModule module,
            Provider<ComponentFactory> deviceProvider,
            Provider<AuthenticatorDependency> authenticatorProvider,
            Provider<Context> contextProvider, Provider<UseCase2<FlowState>> useCaseProvider,
            Provider<Retrofit> retrofitProvider, Provider<ManagerView> sessionProvider,
            Provider<KeepAliveScheduler> storageProvider, Provider<OtpPresenter> settingsProvider,
            Provider<CredentialStore> tokenProvider) {
        return new NetworkServiceFactory(module, deviceProvider, authenticatorProvider, contextProvider, useCaseProvider, retrofitProvider, sessionProvider, storageProvider, settingsProvider, tokenProvider);
    }

    /**
     * Parameters are matched by position only. Keep this order in step with
     * AuthenticateOtpModule.provideAuthRepository when either changes, since the names give no check.
     */
    public static OtpAuthenticator provideNetworkService(AuthenticateOtpModule instance, ComponentFactory navigatorFactory, AuthenticatorDependency transport, Context context, UseCase2<FlowState> useCase2, Retrofit otpView, ManagerView registerPresenter, KeepAliveScheduler cacheManager, OtpPresenter presenter, CredentialStore userBinding) {
        // A null from provideAuthRepository makes checkNotNullFromProvides throw
        // NullPointerException instead of handing it to the injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(navigatorFactory, transport, context, useCase2, otpView, registerPresenter, cacheManager, presenter, userBinding));
    }
}
