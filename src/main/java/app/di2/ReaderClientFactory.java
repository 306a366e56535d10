/*
 * Builds an AddBeneficiaryUseCase.BeneficiaryDataSource by handing four inputs, a
 * BeneficiaryStore, an Android Context, a Payee and a DataCallback<FlowState>, to
 * AppModule.provideMfpClient. The factory holds only the module and four providers. Each get()
 * draws one value from every provider and calls the module again, so reuse of the result or its
 * inputs is decided by the providers and by any wrapper a component puts around this factory.
 */
package app.di2;

import android.content.Context;
import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddBeneficiaryUseCase;

@DaggerGenerated
public final class ReaderClientFactory implements Factory<AddBeneficiaryUseCase.BeneficiaryDataSource> {
  public final AppModule clientModule;

  public final Provider<BeneficiaryStore> settingsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> configProvider;

  public final Provider<DataCallback<FlowState>> cacheProvider;

  public ReaderClientFactory(AppModule clientModule,
      Provider<BeneficiaryStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Payee> configProvider, Provider<DataCallback<FlowState>> cacheProvider) {
    this.clientModule = clientModule;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AddBeneficiaryUseCase.BeneficiaryDataSource get() {
    // Arguments are fetched left to right, settings, context, config and then cache, and an
    // exception from one stops the later fetches.
    return provideClient(clientModule, settingsProvider.get(), contextProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static ReaderClientFactory create(AppModule clientModule,
      Provider<BeneficiaryStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Payee> configProvider, Provider<DataCallback<FlowState>> cacheProvider) {
    return new ReaderClientFactory(clientModule, settingsProvider, contextProvider, configProvider, cacheProvider);
  }

  /**
   * A null data source from the module throws NullPointerException.
   */
  public static AddBeneficiaryUseCase.BeneficiaryDataSource provideClient(AppModule instance,
      BeneficiaryStore settings, Context context, Payee config, DataCallback<FlowState> cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideMfpClient(settings, context, config, cache));
  }
}
