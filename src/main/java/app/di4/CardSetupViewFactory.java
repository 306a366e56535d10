package app.di4;

import app.payment.CardSetupPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.CardSetupUseCase;

/**
 * The factory
 */
@DaggerGenerated
public final class CardSetupViewFactory implements Factory<CardSetupUseCase.CardSetupView> {
  /**
   * Module instance that every get() delegates to; the factory keeps no state of its own.
   */
  public final PaymentModule module;

  public final Provider<CardSetupPresenter> provider;

  public CardSetupViewFactory(PaymentModule module, Provider<CardSetupPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CardSetupUseCase.CardSetupView get() {
    // Builds through the module on each call; wrap in DoubleCheck where one shared instance is
    // needed.
    return provideUseCase(module, provider.get());
  }

  /**
   * Provides a new factory instance
   * @param module
   *     the module
   * @param provider
   *     the presenter provider
   *
   * @return a new factory instance
   */
  public static CardSetupViewFactory create(PaymentModule module,
      Provider<CardSetupPresenter> provider) {
    return new CardSetupViewFactory(module, provider);
  }

  /**
   * Provides a new instance
   * @param instance
   *     the module
   * @param presenter
   *     the presenter
   *
   * @return a new instance
   */
  public static CardSetupUseCase.CardSetupView provideUseCase(PaymentModule instance,
      CardSetupPresenter presenter) {
    // The presenter is obtained before the module is called, so a failing provider stops
    // provisioning here.
    return Preconditions.checkNotNullFromProvides(instance.provideCardSetupView(presenter));
  }
}
