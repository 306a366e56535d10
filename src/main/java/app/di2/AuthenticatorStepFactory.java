/*
 * Dagger factory that produces AuthenticatorStep instances from ManagerModule. It holds the module
 * plus eight providers, resolves every one of them on each get(), and hands the values in order to
 * the static provideInstance, which calls provideAuthenticatorStep and rejects a null result. No
 * caching happens here, so each get() yields whatever the module builds for that call.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.manager.KeepAliveScheduler;
import com.morkim.tectonic.usecase.UseCase2;

import app.login.CredentialStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.usecase.ExitApp.AuthenticatorStep;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthenticatorStepFactory implements Factory<AuthenticatorStep> {
  /**
   * Module whose provideAuthenticatorStep does the actual construction; the same module object
   * serves every get() call.
   */
  public final ManagerModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorListenerProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ManagerContracts.ManagerView> settingsProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<KeepAliveScheduler> apiClientProvider;

  public final Provider<CredentialStore> tokenStoreProvider;

  public AuthenticatorStepFactory(ManagerModule module, Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorListenerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Context> contextProvider,
      Provider<ManagerContracts.ManagerView> settingsProvider, Provider<Retrofit> retrofitProvider,
      Provider<KeepAliveScheduler> apiClientProvider,
      Provider<CredentialStore> tokenStoreProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.authenticatorListenerProvider = authenticatorListenerProvider;
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.retrofitProvider = retrofitProvider;
    this.apiClientProvider = apiClientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthenticatorStep get() {
    // Java evaluates the arguments left to right, so the providers run in declaration order, and
    // one that throws stops the call before the module is reached.
    return provideInstance(module, managerProvider.get(), authenticatorListenerProvider.get(), useCaseProvider.get(), contextProvider.get(), settingsProvider.get(), retrofitProvider.get(), apiClientProvider.get(), tokenStoreProvider.get());
  }

  public static AuthenticatorStepFactory create(ManagerModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorListenerProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Context> contextProvider,
      Provider<ManagerContracts.ManagerView> settingsProvider, Provider<Retrofit> retrofitProvider,
      Provider<KeepAliveScheduler> apiClientProvider,
      Provider<CredentialStore> tokenStoreProvider) {
    // Static entry point that only wraps the arguments, so no provider is called until get().
    return new AuthenticatorStepFactory(module, managerProvider, authenticatorListenerProvider, useCaseProvider, contextProvider, settingsProvider, retrofitProvider, apiClientProvider, tokenStoreProvider);
  }

  public static AuthenticatorStep provideInstance(ManagerModule module,
      ComponentFactory manager, AuthenticatorImpl.AuthenticatorDependency authenticatorListener,
      UseCase2<FlowState> useCase, Context context, ManagerContracts.ManagerView settings, Retrofit retrofit,
      KeepAliveScheduler apiClient, CredentialStore tokenStore) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing step fails at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticatorStep(manager, authenticatorListener, useCase, context, settings, retrofit, apiClient, tokenStore));
  }
}
