/*
 * Dagger Factory that builds an AuthenticateLogin.Authenticator from an AuthModule plus nine
 * injected inputs. The constructor or create stores one Provider per input. Each get() pulls every
 * provider once, in a fixed order, and passes the values to the static provideAuthenticator. That
 * method forwards them to AuthModule.provideLoginRequest and rejects a null result. Nothing is
 * cached here, so every get() calls the module method again with freshly resolved inputs.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import javax.inject.Provider;
import lib.ibm.uc.AuthenticateLogin;
import app.login.CredentialStore;
import app.payment.CardLoginPresenter;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthenticatorFactory implements Factory<AuthenticateLogin.Authenticator> {
  /**
   * Module whose provideLoginRequest does the actual construction; it reaches provideAuthenticator
   * as the instance receiver.
   */
  public final AuthModule module;

  public final Provider<ComponentFactory> serviceProvider;

  /**
   * This field holds the AuthenticatorImpl.AuthenticatorDependency, not a Context. The Context
   * comes from appContextProvider.
   */
  public final Provider<AuthenticatorImpl.AuthenticatorDependency> contextProvider;

  public final Provider<Context> appContextProvider;

  public final Provider<UseCase2<FlowState>> broadcasterProvider;

  public final Provider<Retrofit> apiConfigProvider;

  public final Provider<ManagerContracts.ManagerView> clientProvider;

  public final Provider<KeepAliveScheduler> storeProvider;

  public final Provider<CardLoginPresenter> callbackProvider;

  public final Provider<CredentialStore> repositoryProvider;

  /**
   * All providers are stored as given with no null checks, so a null provider only shows up when
   * get() dereferences it.
   */
  public AuthenticatorFactory(AuthModule module, Provider<ComponentFactory> serviceProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> contextProvider, Provider<Context> appContextProvider,
      Provider<UseCase2<FlowState>> broadcasterProvider,
      Provider<Retrofit> apiConfigProvider, Provider<ManagerContracts.ManagerView> clientProvider,
      Provider<KeepAliveScheduler> storeProvider,
      Provider<CardLoginPresenter> callbackProvider,
      Provider<CredentialStore> repositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.broadcasterProvider = broadcasterProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.callbackProvider = callbackProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves all nine providers, left to right, before anything is built. If one
   * provider throws, construction is abandoned and the providers after it are never fetched.
   */
  @Override
  public AuthenticateLogin.Authenticator get() {
    // The argument order must match provideAuthenticator. contextProvider fills context2 (the
    // dependency) and appContextProvider fills context (the Android Context), so swapping these two
    // will not compile.
    return provideAuthenticator(module, serviceProvider.get(), contextProvider.get(), appContextProvider.get(), broadcasterProvider.get(), apiConfigProvider.get(), clientProvider.get(), storeProvider.get(), callbackProvider.get(), repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; callers pass providers
   * rather than resolved values.
   */
  public static AuthenticatorFactory create(AuthModule module,
      Provider<ComponentFactory> serviceProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> contextProvider, Provider<Context> appContextProvider,
      Provider<UseCase2<FlowState>> broadcasterProvider,
      Provider<Retrofit> apiConfigProvider, Provider<ManagerContracts.ManagerView> clientProvider,
      Provider<KeepAliveScheduler> storeProvider,
      Provider<CardLoginPresenter> callbackProvider,
      Provider<CredentialStore> repositoryProvider) {
    return new AuthenticatorFactory(module, serviceProvider, contextProvider, appContextProvider, broadcasterProvider, apiConfigProvider, clientProvider, storeProvider, callbackProvider, repositoryProvider);
  }

  /**
   * Direct entry point that takes already-resolved values and needs no Factory instance.
   * Preconditions.checkNotNullFromProvides throws NullPointerException if provideLoginRequest
   * returns null; otherwise the result is returned unchanged. context2 comes before context here
   * and is passed on in that same order.
   */
  public static AuthenticateLogin.Authenticator provideAuthenticator(AuthModule instance, ComponentFactory service,
      AuthenticatorImpl.AuthenticatorDependency context2, Context context, UseCase2<FlowState> broadcaster,
      Retrofit apiConfig, ManagerContracts.ManagerView client, KeepAliveScheduler store,
      CardLoginPresenter callback, CredentialStore repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRequest(service, context2, context, broadcaster, apiConfig, client, store, callback, repository));
  }
}
