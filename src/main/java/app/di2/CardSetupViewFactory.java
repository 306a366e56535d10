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
public final class CardSetupViewFactory implements Factory<CardSetupUseCase.CardSetupView> {
  public final SecondaryModule module;

  public final Provider<CardPresenter2> storeProvider;

  public CardSetupViewFactory(SecondaryModule module, Provider<CardPresenter2> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static CardSetupViewFactory create(SecondaryModule module,
      Provider<CardPresenter2> storeProvider) {
    return new CardSetupViewFactory(module, storeProvider);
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
