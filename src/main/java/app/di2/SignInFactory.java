/*
 * Dagger factory that builds ProfileManager through BillModule.withUseCase. It holds the module
 * and five providers for the auth manager, account holder, context, flow callback and feature
 * flags; get() resolves all of them and passes them in that order to the static provideInstance,
 * which calls the module and rejects a null result. The factory keeps no instance, so any caching
 * depends on how the component wraps it.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.LoadProfile.ProfileManager;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() resolves five dependencies and asks BillModule for a new
 * ProfileManager.
 */
@DaggerGenerated
public final class SignInFactory implements Factory<ProfileManager> {
  /**
   * Module whose withUseCase performs the construction; the same module object serves every get().
   */
  public final BillModule module;

  public final Provider<ComponentFactory> authManagerProvider;

  public final Provider<AccountHolder> accountStoreProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public final Provider<FeatureFlags> databaseProvider;

  public SignInFactory(BillModule module, Provider<ComponentFactory> authManagerProvider,
      Provider<AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> schedulerProvider,
      Provider<FeatureFlags> databaseProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileManager get() {
    return provideInstance(module, authManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), schedulerProvider.get(), databaseProvider.get());
  }

  public static SignInFactory create(BillModule module,
      Provider<ComponentFactory> authManagerProvider,
      Provider<AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> schedulerProvider,
      Provider<FeatureFlags> databaseProvider) {
    return new SignInFactory(module, authManagerProvider, accountStoreProvider, contextProvider, schedulerProvider, databaseProvider);
  }

  public static ProfileManager provideInstance(BillModule module,
      ComponentFactory authManager, AccountHolder accountStore, Context context,
      DataCallback<FlowState> scheduler, FeatureFlags database) {
    // checkNotNullFromProvides throws NullPointerException when withUseCase returns null, so
    // callers never receive a null ProfileManager.
    return Preconditions.checkNotNullFromProvides(module.withUseCase(authManager, accountStore, context, scheduler, database));
  }
}
