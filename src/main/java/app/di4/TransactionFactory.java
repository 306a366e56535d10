/*
 * Dagger factory for AddCardUseCase.CardManager: get() takes a ConfirmFlow from providerProvider
 * and passes it to UiModule.provideView through the static provideTransaction. It stores nothing
 * between calls.
 */
package app.di4;

import app.card.flow.ConfirmFlow;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddCardUseCase;

@DaggerGenerated
public final class TransactionFactory implements Factory<AddCardUseCase.CardManager> {
  public final UiModule module;

  public final Provider<ConfirmFlow> providerProvider;

  public TransactionFactory(UiModule module, Provider<ConfirmFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddCardUseCase.CardManager get() {
    return provideTransaction(module, providerProvider.get());
  }

  public static TransactionFactory create(UiModule module,
      Provider<ConfirmFlow> providerProvider) {
    return new TransactionFactory(module, providerProvider);
  }

  public static AddCardUseCase.CardManager provideTransaction(UiModule instance,
      ConfirmFlow provider) {
    // The module call is provideView; a null result becomes a NullPointerException rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideView(provider));
  }
}
