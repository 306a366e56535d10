/*
 * Wraps SecondaryModule.provideStatusReporter as a Factory for CardSetupUseCase.CardSetupView. The
 * static provideDataSource takes the module and an already resolved CardSetupPresenter, then calls
 * the module. It fails with NullPointerException if the module returns null, and get() supplies
 * the presenter from storeProvider.
 */
package app.di2;

import app.payment.CardSetupPresenter;
import lib.ibm.uc.CardSetupUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces CardSetupView from SecondaryModule.provideStatusReporter, given a CardSetupPresenter.
 */
@DaggerGenerated
public final class CardSetupViewFactory implements Factory<CardSetupUseCase.CardSetupView> {
  public final SecondaryModule module;

  /**
   * Yields the CardSetupPresenter handed to provideStatusReporter; it is not read until get()
   * runs.
   */
  public final Provider<CardSetupPresenter> storeProvider;

  public CardSetupViewFactory(SecondaryModule module, Provider<CardSetupPresenter> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static CardSetupViewFactory create(SecondaryModule module,
      Provider<CardSetupPresenter> storeProvider) {
    return new CardSetupViewFactory(module, storeProvider);
  }

  public static CardSetupUseCase.CardSetupView provideDataSource(SecondaryModule module,
      CardSetupPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideStatusReporter(presenter));
  }

  @Override
  public CardSetupUseCase.CardSetupView get() {
    // The CardSetupPresenter provider is asked on every call.
    return provideDataSource(module, storeProvider.get());
  }
}
