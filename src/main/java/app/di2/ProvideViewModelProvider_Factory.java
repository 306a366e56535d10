package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;

import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.LoadProfile;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for {@link BillModule#withUseCase}: the profile manager LoadProfile uses.
 */
@DaggerGenerated
public final class ProvideViewModelProvider_Factory implements Factory<LoadProfile.ProfileManager> {
  public final BillModule module;

  public final Provider<ComponentFactory> factoryProvider;

  public final Provider<AccountHolder> holderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> storeProvider;

  public final Provider<FeatureFlags> flagsProvider;

  public ProvideViewModelProvider_Factory(BillModule module, Provider<ComponentFactory> factoryProvider,
      Provider<AccountHolder> holderProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> storeProvider, Provider<FeatureFlags> flagsProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.holderProvider = holderProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public LoadProfile.ProfileManager get() {
    return provideInstance(module, factoryProvider.get(), holderProvider.get(), contextProvider.get(), storeProvider.get(), flagsProvider.get());
  }

  public static ProvideViewModelProvider_Factory create(BillModule module,
      Provider<ComponentFactory> factoryProvider, Provider<AccountHolder> holderProvider,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> storeProvider,
      Provider<FeatureFlags> flagsProvider) {
    return new ProvideViewModelProvider_Factory(module, factoryProvider, holderProvider, contextProvider, storeProvider, flagsProvider);
  }

  public static LoadProfile.ProfileManager provideInstance(BillModule module, ComponentFactory factory,
      AccountHolder holder, Context context, DataCallback<FlowState> store, FeatureFlags flags) {
    return Preconditions.checkNotNullFromProvides(module.withUseCase(factory, holder, context, store, flags));
  }
}
