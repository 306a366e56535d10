package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.login.CredentialStore;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Not cached: each get() resolves all eight providers and calls provideAuthenticator again. Caching, if
 * needed, comes from wrapping this factory.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideInitFactory implements Factory<Init.AuthenticatorInitializable> {
  public final AppInitModule module;

  public final Provider<ComponentFactory> authManagerProvider;

  public final Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ManagerContracts.ManagerView> settingsStoreProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<KeepAliveScheduler> apiClientProvider;

  public final Provider<CredentialStore> tokenStoreProvider;

  // The constructor and create take the providers in the same order that get() resolves them and
  // that provideAuthenticator receives them. Keep all three in step when adding or reordering a dependency.
  public ProvideInitFactory(AppInitModule module,
      Provider<ComponentFactory> authManagerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider,
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Context> contextProvider, Provider<ManagerContracts.ManagerView> settingsStoreProvider,
      Provider<Retrofit> retrofitProvider, Provider<KeepAliveScheduler> apiClientProvider,
      Provider<CredentialStore> tokenStoreProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.dependencyProvider = dependencyProvider;
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.retrofitProvider = retrofitProvider;
    this.apiClientProvider = apiClientProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public Init.AuthenticatorInitializable get() {
    // Resolution runs left to right, so a failure in an early provider stops the later ones, and
    // provideAuthenticator is never called.
    return provideInstance(module, authManagerProvider.get(), dependencyProvider.get(), useCaseProvider.get(), contextProvider.get(), settingsStoreProvider.get(), retrofitProvider.get(), apiClientProvider.get(), tokenStoreProvider.get());
  }

  public static ProvideInitFactory create(AppInitModule module,
      Provider<ComponentFactory> authManagerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider,
      Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Context> contextProvider, Provider<ManagerContracts.ManagerView> settingsStoreProvider,
      Provider<Retrofit> retrofitProvider, Provider<KeepAliveScheduler> apiClientProvider,
      Provider<CredentialStore> tokenStoreProvider) {
    return new ProvideInitFactory(module, authManagerProvider, dependencyProvider, useCaseProvider, contextProvider, settingsStoreProvider, retrofitProvider, apiClientProvider, tokenStoreProvider);
  }

  // Static entry point for callers that already hold all eight values.
  public static Init.AuthenticatorInitializable provideInstance(AppInitModule module,
      ComponentFactory authManager, AuthenticatorImpl.AuthenticatorDependency dependency,
      UseCase2<FlowState> useCase, Context context, ManagerContracts.ManagerView settingsStore,
      Retrofit retrofit, KeepAliveScheduler apiClient, CredentialStore tokenStore) {
    // A null result from provideAuthenticator throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticator(authManager, dependency, useCase, context, settingsStore, retrofit, apiClient, tokenStore));
  }
}
