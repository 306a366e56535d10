/*
 * Produces a TransferAccountsSource from ComponentModule.provideBillingManager, which takes six
 * inputs: a ComponentFactory, an AccountStore, an Android Context, a Payee, a DataCallback of
 * FlowState and FeatureFlags. get() draws one value from each provider, in that order, and passes
 * them to the static provideSync, which throws NullPointerException on a null result. The
 * constructor and create() keep the module and providers without resolving any of them.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;

import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowState;

import javax.inject.Provider;

import lib.ibm.uc.TransferPaymentUseCase.TransferAccountsSource;

import app.context.Payee;

import app.payment.FeatureFlags;

/**
 * A {@link Factory} for
 * {@link ComponentModule#provideBillingManager(ComponentFactory, AccountStore,
 * Context, Payee, DataCallback, FeatureFlags)}.
 */
@DaggerGenerated
public final class TransferAccountsSourceFactory implements Factory<TransferAccountsSource> {
  public final ComponentModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountStore> fabProvider;

  public final Provider<Context> contextProvider;

  /**
   * Provider of the Payee, passed to provideSync as cache.
   */
  public final Provider<Payee> cacheProvider;

  /**
   * Supplies the FlowState callback, which provideSync receives as session.
   */
  public final Provider<DataCallback<FlowState>> storeProvider;

  /**
   * FeatureFlags provider, whose value becomes the ab argument.
   */
  public final Provider<FeatureFlags> settingsProvider;

  public TransferAccountsSourceFactory(ComponentModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountStore> fabProvider, Provider<Context> contextProvider,
      Provider<Payee> cacheProvider, Provider<DataCallback<FlowState>> storeProvider,
      Provider<FeatureFlags> settingsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.fabProvider = fabProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TransferAccountsSource get() {
    // Arguments evaluate left to right, so the six providers are queried in field order before the
    // module runs.
    return provideSync(module, managerProvider.get(), fabProvider.get(), contextProvider.get(), cacheProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static TransferAccountsSourceFactory create(ComponentModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountStore> fabProvider,
      Provider<Context> contextProvider, Provider<Payee> cacheProvider,
      Provider<DataCallback<FlowState>> storeProvider, Provider<FeatureFlags> settingsProvider) {
    return new TransferAccountsSourceFactory(module, managerProvider, fabProvider, contextProvider, cacheProvider, storeProvider, settingsProvider);
  }

  public static TransferAccountsSource provideSync(ComponentModule instance,
      ComponentFactory manager, AccountStore fab, Context context, Payee cache,
      DataCallback<FlowState> session, FeatureFlags ab) {
    // The module alone combines the six inputs into the TransferAccountsSource, and they are
    // passed in the order provideBillingManager declares.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingManager(manager, fab, context, cache, session, ab));
  }
}
