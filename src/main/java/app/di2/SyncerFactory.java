/*
 * Supplies an AccountsManager by gathering six dependencies from their providers and passing them
 * to SyncModule.provideSyncController, which hands them to the ComponentFactory. get() collects
 * the values, and the static provideSyncController makes the module call and the null check, so it
 * can also be called with values already in hand. Nothing is cached here: each get() fetches all
 * six inputs again and calls the module again, so any reuse comes from how this factory is
 * wrapped.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AccountsRepository.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.context.Payee;
import app.usecase.RedeemRewards.AccountsManager;
import app.usecase.DataCallback;

@dagger.internal.QualifierMetadata
public final class SyncerFactory implements Factory<AccountsManager> {
  public final SyncModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountStore> sourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> optionsProvider;

  public final Provider<DataCallback<FlowState>> storeProvider;

  /**
   * Named providerProvider, but it supplies the FeatureFlags argument, which is passed last to the
   * module.
   */
  public final Provider<FeatureFlags> providerProvider;

  public SyncerFactory(SyncModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountStore> sourceProvider, Provider<Context> contextProvider,
      Provider<Payee> optionsProvider, Provider<DataCallback<FlowState>> storeProvider,
      Provider<FeatureFlags> providerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.storeProvider = storeProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountsManager get() {
    // Providers are read in parameter order, manager first and the FeatureFlags provider last; a
    // provider that throws stops the later ones from being asked.
    return provideSyncController(module, managerProvider.get(), sourceProvider.get(), contextProvider.get(), optionsProvider.get(), storeProvider.get(), providerProvider.get());
  }

  public static SyncerFactory create(SyncModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountStore> sourceProvider,
      Provider<Context> contextProvider, Provider<Payee> optionsProvider,
      Provider<DataCallback<FlowState>> storeProvider,
      Provider<FeatureFlags> providerProvider) {
    return new SyncerFactory(module, managerProvider, sourceProvider, contextProvider, optionsProvider, storeProvider, providerProvider);
  }

  public static AccountsManager provideSyncController(SyncModule module, ComponentFactory manager,
      AccountStore source, Context context, Payee options, DataCallback<FlowState> store,
      FeatureFlags provider) {
    return Preconditions.checkNotNullFromProvides(module.provideSyncController(manager, source, context, options, store, provider));
  }
}
