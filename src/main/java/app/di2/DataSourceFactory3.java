package app.di2;

import app.payment.CardPresenter2;
import lib.ibm.uc.CardSetupUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces CardSetupView from SecondaryModule.provideStatusReporter, given a CardPresenter2.
 */
@DaggerGenerated
public final class DataSourceFactory3 implements Factory<CardSetupUseCase.CardSetupView> {
  public final SecondaryModule module;

  public final Provider<CardPresenter2> storeProvider;

  public DataSourceFactory3(SecondaryModule module, Provider<CardPresenter2> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static DataSourceFactory3 create(SecondaryModule module,
      Provider<CardPresenter2> storeProvider) {
    return new DataSourceFactory3(module, storeProvider);
  }

  public static CardSetupUseCase.CardSetupView provideDataSource(SecondaryModule module,
      CardPresenter2 presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideStatusReporter(presenter));
  }

  @Override
  public CardSetupUseCase.CardSetupView get() {
    // The CardPresenter2 provider is asked on every call.
    return provideDataSource(module, storeProvider.get());
  }
}
