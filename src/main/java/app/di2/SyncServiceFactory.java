/*
 * Assembles a Logout.LogoutSession by passing nine resolved dependencies, mixing platform,
 * networking and app types, to LogoutModule.provideLogoutSession. The constructor and the static
 * create take the module plus nine providers in one fixed order. get() reads those providers in
 * that same order, then calls the static provideSyncService. That static method makes the module
 * call and the null check, so code that already holds the nine values can call it without a
 * factory instance. No result is stored, so each get() yields whatever the module returns for that
 * call.
 */
package app.di2;

import android.content.Context;

import app.flow2.FlowState;
import app.login.CredentialStore;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.Logout;
import retrofit2.Retrofit;

/**
 * Produces Logout.LogoutSession through LogoutModule.provideLogoutSession, which takes nine dependencies.
 * Each is held as a Provider and resolved only when get() runs.
 */
@DaggerGenerated
public final class SyncServiceFactory implements Factory<Logout.LogoutSession> {
  public final LogoutModule module;

  /**
   * Resolves the com.bridenix.manager ComponentFactory, the first argument passed to
   * provideLogoutSession.
   */
  public final Provider<ComponentFactory> managerProvider;

  /**
   * Supplies AuthenticatorImpl.AuthenticatorDependency, the nested dependency type, not an
   * AuthenticatorImpl itself.
   */
  public final Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ManagerContracts.ManagerView> storeProvider;

  /**
   * Supplies the Retrofit instance handed to provideLogoutSession in sixth position, after the
   * ManagerView.
   */
  public final Provider<Retrofit> retrofitProvider;

  /**
   * Yields a KeepAliveScheduler, which provideLogoutSession receives in seventh position.
   */
  public final Provider<KeepAliveScheduler> preferencesProvider;

  /**
   * This supplies DataCallback<FlowState>, while useCaseProvider supplies UseCase2<FlowState>. They are
   * distinct bindings and cannot be swapped.
   */
  public final Provider<DataCallback<FlowState>> useCaseSourceProvider;

  /**
   * Supplies the CredentialStore passed last; get() resolves it after every other dependency.
   */
  public final Provider<CredentialStore> clientProvider;

  /**
   * Stores each provider without calling it or checking it for null, so a null provider fails only
   * when get() dereferences it.
   */
  public SyncServiceFactory(LogoutModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Context> contextProvider,
      Provider<ManagerContracts.ManagerView> storeProvider, Provider<Retrofit> retrofitProvider,
      Provider<KeepAliveScheduler> preferencesProvider,
      Provider<DataCallback<FlowState>> useCaseSourceProvider,
      Provider<CredentialStore> clientProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.retrofitProvider = retrofitProvider;
    this.preferencesProvider = preferencesProvider;
    this.useCaseSourceProvider = useCaseSourceProvider;
    this.clientProvider = clientProvider;
  }

  public static SyncServiceFactory create(LogoutModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<Context> contextProvider,
      Provider<ManagerContracts.ManagerView> storeProvider, Provider<Retrofit> retrofitProvider,
      Provider<KeepAliveScheduler> preferencesProvider,
      Provider<DataCallback<FlowState>> useCaseSourceProvider,
      Provider<CredentialStore> clientProvider) {
    return new SyncServiceFactory(module, managerProvider, authenticatorProvider, useCaseProvider, contextProvider, storeProvider, retrofitProvider, preferencesProvider, useCaseSourceProvider, clientProvider);
  }

  /**
   * The nine arguments reach provideLogoutSession unchanged and in declaration order.
   */
  public static Logout.LogoutSession provideSyncService(LogoutModule module, ComponentFactory manager,
      AuthenticatorImpl.AuthenticatorDependency authenticator, UseCase2<FlowState> useCase, Context context,
      ManagerContracts.ManagerView store, Retrofit retrofit, KeepAliveScheduler preferences,
      DataCallback<FlowState> useCaseSource, CredentialStore client) {
    // A null LogoutSession from the module raises NullPointerException here, so injection sites
    // never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(module.provideLogoutSession(manager, authenticator, useCase, context, store, retrofit, preferences, useCaseSource, client));
  }

  @Override
  public Logout.LogoutSession get() {
    // Providers resolve left to right. If one throws, those after it are not called and
    // provideLogoutSession does not run.
    return provideSyncService(module, managerProvider.get(), authenticatorProvider.get(), useCaseProvider.get(), contextProvider.get(), storeProvider.get(), retrofitProvider.get(), preferencesProvider.get(), useCaseSourceProvider.get(), clientProvider.get());
  }
}
