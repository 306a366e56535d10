/*
 * Produces a CardAddressUseCase by taking an Injector from injectorProvider and passing it to
 * PaymentModule.provideLedgerService. Each get() repeats both steps, because nothing is cached
 * here.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.CardAddressUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class CardAddressUseCaseFactory implements Factory<CardAddressUseCase> {
  public final PaymentModule module;

  public final Provider<Injector> injectorProvider;

  public CardAddressUseCaseFactory(PaymentModule module, Provider<Injector> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static CardAddressUseCaseFactory create(PaymentModule module,
      Provider<Injector> injectorProvider) {
    return new CardAddressUseCaseFactory(module, injectorProvider);
  }

  /**
   * If provideLedgerService returns null, checkNotNullFromProvides throws a NullPointerException
   * rather than return null.
   */
  public static CardAddressUseCase provideInstance(PaymentModule module, Injector injector) {
    return Preconditions.checkNotNullFromProvides(module.provideLedgerService(injector));
  }

  @Override
  public CardAddressUseCase get() {
    return provideInstance(module, injectorProvider.get());
  }
}
