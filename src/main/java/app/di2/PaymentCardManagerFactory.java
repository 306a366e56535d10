/*
 * Supplies AddCardUseCase.CardManager by passing a CardAddressUseCase from its provider to
 * PaymentModule.provideStore on every get(). The factory keeps no result between calls. A null
 * from the module fails with NullPointerException instead of being injected.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddCardUseCase;
import app.payment.CardAddressUseCase;

@DaggerGenerated
public final class PaymentCardManagerFactory implements Factory<AddCardUseCase.CardManager> {
  public final PaymentModule module;

  public final Provider<CardAddressUseCase> cardAddressUseCaseProvider;

  public PaymentCardManagerFactory(PaymentModule module,
      Provider<CardAddressUseCase> cardAddressUseCaseProvider) {
    this.module = module;
    this.cardAddressUseCaseProvider = cardAddressUseCaseProvider;
  }

  @Override
  public AddCardUseCase.CardManager get() {
    // The CardAddressUseCase is resolved at call time, so its scoping is set by the binding behind
    // the provider.
    return provideCardManager(module, cardAddressUseCaseProvider.get());
  }

  public static PaymentCardManagerFactory create(PaymentModule module,
      Provider<CardAddressUseCase> cardAddressUseCaseProvider) {
    return new PaymentCardManagerFactory(module, cardAddressUseCaseProvider);
  }

  public static AddCardUseCase.CardManager provideCardManager(PaymentModule instance,
      CardAddressUseCase cardAddressUseCase) {
    // The module method called is provideStore, so a rename on the module side must be matched
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(cardAddressUseCase));
  }
}
