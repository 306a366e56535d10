/*
 * Turns RegistrationModule.provideAuthenticator into a Provider, so a Dagger graph can build
 * AuthenticatorImpl only when it is asked for. The constructor and create only store the module
 * and the nine providers, and no dependency is resolved at that point. get() resolves the values
 * and routes them through the static provideAuthenticator. That method can also be called directly
 * when all nine values are already at hand, and it turns a null from the module into an exception.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.AuthenticatorImpl.AuthenticatorDependency;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.morkim.tectonic.usecase.UseCase2;

import app.flow2.FlowState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payment.AbstractAuthPresenter;
import app.login.CredentialStore;

import retrofit2.Retrofit;

/**
 * Assembles AuthenticatorImpl from nine providers plus RegistrationModule. Every get() fetches all nine
 * dependencies and calls the module again, so without a caching wrapper each call can yield a
 * separate authenticator.
 */
@DaggerGenerated
public final class AuthenticatorImplFactory implements Factory<AuthenticatorImpl> {
  /**
   * The one module instance whose provideAuthenticator builds every result of this factory.
   */
  public final RegistrationModule module;

  /**
   * Supplies the ComponentFactory that reaches the module as apiFactory.
   */
  public final Provider<ComponentFactory> dataManagerProvider;

  public final Provider<AuthenticatorDependency> configProvider;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the UseCase2<FlowState> that reaches the module as schedulerManager.
   */
  public final Provider<UseCase2<FlowState>> clientProvider;

  public final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the ManagerView that reaches the module as mutator.
   */
  public final Provider<ManagerView> settingsProvider;

  public final Provider<KeepAliveScheduler> managerProvider;

  /**
   * Supplies the AbstractAuthPresenter that reaches the module as storage.
   */
  public final Provider<AbstractAuthPresenter> storageProvider;

  /**
   * Supplies the CredentialStore that reaches the module as accountHolder.
   */
  public final Provider<CredentialStore> tokenProvider;

  public AuthenticatorImplFactory(RegistrationModule module,
      Provider<ComponentFactory> dataManagerProvider,
      Provider<AuthenticatorDependency> configProvider,
      Provider<Context> contextProvider, Provider<UseCase2<FlowState>> clientProvider,
      Provider<Retrofit> retrofitProvider, Provider<ManagerView> settingsProvider,
      Provider<KeepAliveScheduler> managerProvider,
      Provider<AbstractAuthPresenter> storageProvider,
      Provider<CredentialStore> tokenProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
    this.settingsProvider = settingsProvider;
    this.managerProvider = managerProvider;
    this.storageProvider = storageProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public AuthenticatorImpl get() {
    // Java evaluates the arguments left to right, so dataManagerProvider is read first and
    // tokenProvider last. If one provider throws, the providers after it are never read and the
    // module is not called.
    return provideAuthenticator(module, dataManagerProvider.get(), configProvider.get(), contextProvider.get(), clientProvider.get(), retrofitProvider.get(), settingsProvider.get(), managerProvider.get(), storageProvider.get(), tokenProvider.get());
  }

  /**
   * Does the same as the constructor. It reads no provider, so building the factory has no side
   * effects on the graph.
   */
  public static AuthenticatorImplFactory create(RegistrationModule module,
      Provider<ComponentFactory> dataManagerProvider,
      Provider<AuthenticatorDependency> configProvider,
      Provider<Context> contextProvider, Provider<UseCase2<FlowState>> clientProvider,
      Provider<Retrofit> retrofitProvider, Provider<ManagerView> settingsProvider,
      Provider<KeepAliveScheduler> managerProvider,
      Provider<AbstractAuthPresenter> storageProvider,
      Provider<CredentialStore> tokenProvider) {
    return new AuthenticatorImplFactory(module, dataManagerProvider, configProvider, contextProvider, clientProvider, retrofitProvider, settingsProvider, managerProvider, storageProvider, tokenProvider);
  }

  /**
   * Every parameter is passed unchanged, in the order RegistrationModule.provideAuthenticator declares
   * them.
   */
  public static AuthenticatorImpl provideAuthenticator(RegistrationModule module,
      ComponentFactory apiFactory, AuthenticatorDependency configurator, Context context,
      UseCase2<FlowState> schedulerManager, Retrofit retrofit, ManagerView mutator,
      KeepAliveScheduler manager, AbstractAuthPresenter storage, CredentialStore accountHolder) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null authenticator.
    return Preconditions.checkNotNullFromProvides(module.provideAuthenticator(apiFactory, configurator, context, schedulerManager, retrofit, mutator, manager, storage, accountHolder));
  }
}
