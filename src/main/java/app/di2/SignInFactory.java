package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.usecase.SecureDatabase;
import app.usecase.DataCallback;
import usecases.ProfileUseCase.ProfileManager;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() resolves five dependencies and asks ConfigModule for a new
 * ProfileManager.
 */
@DaggerGenerated
public final class SignInFactory implements Factory<ProfileManager> {
  public final ConfigModule module;

  public final Provider<ComponentFactory> authManagerProvider;

  public final Provider<AccountHolder> accountStoreProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public final Provider<SecureDatabase> databaseProvider;

  public SignInFactory(ConfigModule module, Provider<ComponentFactory> authManagerProvider,
      Provider<AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> schedulerProvider,
      Provider<SecureDatabase> databaseProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileManager get() {
    // Dependencies resolve left to right, in the same order as the module method's parameters. The
    // first one that throws stops the rest.
    return provideInstance(module, authManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), schedulerProvider.get(), databaseProvider.get());
  }

  public static SignInFactory create(ConfigModule module,
      Provider<ComponentFactory> authManagerProvider,
      Provider<AccountHolder> accountStoreProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> schedulerProvider,
      Provider<SecureDatabase> databaseProvider) {
    return new SignInFactory(module, authManagerProvider, accountStoreProvider, contextProvider, schedulerProvider, databaseProvider);
  }

  /**
   * Static so callers can build the value without a factory instance. A null ProfileManager from
   * the module throws NullPointerException.
   */
  public static ProfileManager provideInstance(ConfigModule module,
      ComponentFactory authManager, AccountHolder accountStore, Context context,
      DataCallback<FlowState> scheduler, SecureDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileManager(authManager, accountStore, context, scheduler, database));
  }
}
