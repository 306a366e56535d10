/*
 * Produces an EmailChangeUseCase.EmailChangeAuthenticator by passing nine resolved dependencies to
 * RemoteModule.provideEmailChangeAuthenticator. The constructor, or create, only stores the
 * providers; get() resolves each one and hands the values to the static provideApiService, which
 * rejects a null result. Nothing is cached here, so each get() calls the module again unless a
 * caller wraps this factory in DoubleCheck.
 */
package app.di4;

import android.content.Context;

import app.flow2.FlowState;
import app.login.CredentialStore;
import app.usecase.DataCallback;
import app.usecase2.EmailChangeUseCase;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ApiServiceFactory implements Factory<EmailChangeUseCase.EmailChangeAuthenticator> {
  public final RemoteModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ManagerContracts.ManagerView> repositoryProvider;

  public final Provider<KeepAliveScheduler> helperProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public final Provider<CredentialStore> converterProvider;

  /**
   * Parameters are matched by position; some names differ from their types, such as
   * converterProvider supplying a CredentialStore, so keep the order in step with
   * provideApiService.
   */
  public ApiServiceFactory(RemoteModule module, Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider,
      Provider<Context> contextProvider, Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ManagerContracts.ManagerView> repositoryProvider,
      Provider<KeepAliveScheduler> helperProvider, Provider<DataCallback<FlowState>> sessionProvider,
      Provider<CredentialStore> converterProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.retrofitProvider = retrofitProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.sessionProvider = sessionProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public EmailChangeUseCase.EmailChangeAuthenticator get() {
    // Every provider is resolved on each call, in parameter order, before the module runs; a
    // provider that throws stops the call before the module is reached.
    return provideApiService(module, managerProvider.get(), authenticatorProvider.get(), contextProvider.get(), useCaseProvider.get(), retrofitProvider.get(), repositoryProvider.get(), helperProvider.get(), sessionProvider.get(), converterProvider.get());
  }

  /**
   * Static twin of the constructor, for callers that build the graph from create methods.
   */
  public static ApiServiceFactory create(RemoteModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider,
      Provider<Context> contextProvider, Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ManagerContracts.ManagerView> repositoryProvider,
      Provider<KeepAliveScheduler> helperProvider, Provider<DataCallback<FlowState>> sessionProvider,
      Provider<CredentialStore> converterProvider) {
    return new ApiServiceFactory(module, managerProvider, authenticatorProvider, contextProvider, useCaseProvider, retrofitProvider, repositoryProvider, helperProvider, sessionProvider, converterProvider);
  }

  /**
   * Static so the module can be called directly with values already resolved;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static EmailChangeUseCase.EmailChangeAuthenticator provideApiService(RemoteModule module,
      ComponentFactory manager, AuthenticatorImpl.AuthenticatorDependency authenticator,
      Context context, UseCase2<FlowState> useCase, Retrofit retrofit,
      ManagerContracts.ManagerView repository, KeepAliveScheduler helper,
      DataCallback<FlowState> session, CredentialStore converter) {
    return Preconditions.checkNotNullFromProvides(module.provideEmailChangeAuthenticator(manager, authenticator, context, useCase, retrofit, repository, helper, session, converter));
  }
}
