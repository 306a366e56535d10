package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddCardUseCase;
import app.payment.CardAddressUseCase;

/**
 * Unscoped; each get() resolves a CardAddressUseCase and asks the module for a new CardManager.
 */
@DaggerGenerated
public final class ViewModelFactory3 implements Factory<AddCardUseCase.CardManager> {
  public final PaymentModule module;

  public final Provider<CardAddressUseCase> cardAddressUseCaseProvider;

  public ViewModelFactory3(PaymentModule module,
      Provider<CardAddressUseCase> cardAddressUseCaseProvider) {
    this.module = module;
    this.cardAddressUseCaseProvider = cardAddressUseCaseProvider;
  }

  @Override
  public AddCardUseCase.CardManager get() {
    return provideCardManager(module, cardAddressUseCaseProvider.get());
  }

  public static ViewModelFactory3 create(PaymentModule module,
      Provider<CardAddressUseCase> cardAddressUseCaseProvider) {
    return new ViewModelFactory3(module, cardAddressUseCaseProvider);
  }

  /**
   * Delegates to PaymentModule.provideStore. A null return fails with NullPointerException.
   */
  public static AddCardUseCase.CardManager provideCardManager(PaymentModule instance,
      CardAddressUseCase cardAddressUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(cardAddressUseCase));
  }
}
