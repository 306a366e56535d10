/*
 * Assembles a ResetMobileNumber.Authenticator through ResetMobileNumberModule.provideAppDeps from
 * nine inputs: a ComponentFactory, an AuthenticatorImpl.AuthenticatorDependency, a Context, a
 * UseCase2<FlowState>, a Retrofit client, a ManagerContracts.ManagerView, a KeepAliveScheduler, a
 * ResetMobileNumberPresenter and a CredentialStore. Each input has its own provider field, set by
 * the constructor or by create(). get() resolves all nine in a fixed order and passes them to the
 * static provideInstance, which makes the module call and the null check. Nothing is cached, so
 * every get() repeats every lookup and the module call.
 */
package app.di2;

import android.content.Context;

import app.login.CredentialStore;
import app.payment.ResetMobileNumberPresenter;
import app.usecase.ResetMobileNumber;
import app.flow2.FlowState;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ResetMobileNumberAuthenticatorFactory implements Factory<ResetMobileNumber.Authenticator> {
  public final ResetMobileNumberModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ManagerContracts.ManagerView> viewProvider;

  public final Provider<KeepAliveScheduler> keepAliveProvider;

  public final Provider<ResetMobileNumberPresenter> presenterProvider;

  public final Provider<CredentialStore> credentialProvider;

  /**
   * The constructor only stores the providers and queries none of them, so building the factory
   * creates no dependency; all resolution waits until get().
   */
  public ResetMobileNumberAuthenticatorFactory(ResetMobileNumberModule module, Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Retrofit> retrofitProvider,
      Provider<ManagerContracts.ManagerView> viewProvider, Provider<KeepAliveScheduler> keepAliveProvider,
      Provider<ResetMobileNumberPresenter> presenterProvider,
      Provider<CredentialStore> credentialProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.retrofitProvider = retrofitProvider;
    this.viewProvider = viewProvider;
    this.keepAliveProvider = keepAliveProvider;
    this.presenterProvider = presenterProvider;
    this.credentialProvider = credentialProvider;
  }

  @Override
  public ResetMobileNumber.Authenticator get() {
    // Resolution follows the declared parameter order, manager first and credential store last. An
    // exception from any provider aborts the call before the module is reached, and the later
    // providers are never asked.
    return provideInstance(module, managerProvider.get(), dependencyProvider.get(), contextProvider.get(), useCaseProvider.get(), retrofitProvider.get(), viewProvider.get(), keepAliveProvider.get(), presenterProvider.get(), credentialProvider.get());
  }

  public static ResetMobileNumberAuthenticatorFactory create(ResetMobileNumberModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> dependencyProvider, Provider<Context> contextProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Retrofit> retrofitProvider,
      Provider<ManagerContracts.ManagerView> viewProvider, Provider<KeepAliveScheduler> keepAliveProvider,
      Provider<ResetMobileNumberPresenter> presenterProvider,
      Provider<CredentialStore> credentialProvider) {
    return new ResetMobileNumberAuthenticatorFactory(module, managerProvider, dependencyProvider, contextProvider, useCaseProvider, retrofitProvider, viewProvider, keepAliveProvider, presenterProvider, credentialProvider);
  }

  public static ResetMobileNumber.Authenticator provideInstance(ResetMobileNumberModule module,
      ComponentFactory manager, AuthenticatorImpl.AuthenticatorDependency dependency, Context context,
      UseCase2<FlowState> dispatcher, Retrofit retrofit, ManagerContracts.ManagerView view,
      KeepAliveScheduler keepAlive, ResetMobileNumberPresenter dashboardPresenter,
      CredentialStore credentialStore) {
    // The presenter arrives as dashboardPresenter in eighth position; the arguments must line up
    // with provideAppDeps in this exact order, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAppDeps(manager, dependency, context, dispatcher, retrofit, view, keepAlive, dashboardPresenter, credentialStore));
  }
}
