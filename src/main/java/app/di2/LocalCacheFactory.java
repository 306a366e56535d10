package app.di2;

import android.content.Context;

import app.context.Payee;
import app.payment.FeatureFlags;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.Logout;

/**
 * Unscoped factory: each get() resolves all five dependencies again and asks LogoutModule for a new
 * LocalCache.
 */
@DaggerGenerated
public final class LocalCacheFactory implements Factory<Logout.LocalCache> {
  public final LogoutModule module;

  public final Provider<ComponentFactory> deviceManagerProvider;

  public final Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public final Provider<Context> contextProvider;

  /**
   * Named reportProvider, but it supplies the Payee passed to provideLocalCache.
   */
  public final Provider<Payee> reportProvider;

  public final Provider<FeatureFlags> profileProvider;

  public LocalCacheFactory(LogoutModule module, Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> reportProvider, Provider<FeatureFlags> profileProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Logout.LocalCache get() {
    // The providers are resolved left to right, in the same order as provideLocalCache's parameters.
    return provideStore(module, deviceManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), reportProvider.get(), profileProvider.get());
  }

  public static LocalCacheFactory create(LogoutModule module,
      Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> reportProvider, Provider<FeatureFlags> profileProvider) {
    return new LocalCacheFactory(module, deviceManagerProvider, accountStoreProvider, contextProvider, reportProvider, profileProvider);
  }

  /**
   * Static, so it needs no factory instance. It throws NullPointerException if provideLocalCache
   * returns null.
   */
  public static Logout.LocalCache provideStore(LogoutModule instance, ComponentFactory factory,
      AccountsRepository.AccountStore dataStore, Context context, Payee payee, FeatureFlags profile) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalCache(factory, dataStore, context, payee, profile));
  }
}
