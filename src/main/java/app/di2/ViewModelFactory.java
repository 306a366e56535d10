/*
 * Builds an ActivateBeneficiary.BeneficiaryManager by passing a BeneficiaryStore, a Context, a
 * Payee and a DataCallback<FlowState> to ActivateBeneficiaryModule.provideMfpService. It takes the
 * same four inputs, in the same order, as ReaderClientFactory, but routes them through a different
 * module and method. Each get() draws fresh values from all four providers and calls the module
 * again, leaving any reuse to the providers or to a wrapper around this factory.
 */
package app.di2;

import android.content.Context;
import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.ActivateBeneficiary;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ViewModelFactory implements Factory<ActivateBeneficiary.BeneficiaryManager> {
  public final ActivateBeneficiaryModule module;

  public final Provider<BeneficiaryStore> settingsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> configProvider;

  public final Provider<DataCallback<FlowState>> cacheProvider;

  public ViewModelFactory(ActivateBeneficiaryModule module, Provider<BeneficiaryStore> settingsProvider,
      Provider<Context> contextProvider, Provider<Payee> configProvider,
      Provider<DataCallback<FlowState>> cacheProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ActivateBeneficiary.BeneficiaryManager get() {
    // Providers are read left to right, settings first and cache last; if one throws, the ones
    // after it are not called.
    return provideHandler(module, settingsProvider.get(), contextProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static ViewModelFactory create(ActivateBeneficiaryModule module,
      Provider<BeneficiaryStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Payee> configProvider, Provider<DataCallback<FlowState>> cacheProvider) {
    return new ViewModelFactory(module, settingsProvider, contextProvider, configProvider, cacheProvider);
  }

  /**
   * A null manager from provideMfpService throws NullPointerException.
   */
  public static ActivateBeneficiary.BeneficiaryManager provideHandler(ActivateBeneficiaryModule instance, BeneficiaryStore settings,
      Context context, Payee config, DataCallback<FlowState> cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideMfpService(settings, context, config, cache));
  }
}
