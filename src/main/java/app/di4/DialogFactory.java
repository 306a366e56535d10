/*
 * Dagger factory for PriteRixUseCase.PriteRixView: get() obtains a CardPresenter from
 * providerProvider and passes it to ScreenModule.providePriteRixView through the static
 * provideDialog. The static method needs no factory instance, so code that already holds a
 * presenter can call it directly.
 */
package app.di4;

import app.card.flow.CardPresenter;
import app.usecase2.PriteRixUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PriteRixUseCase.PriteRixView from a CardPresenter through
 * ScreenModule.providePriteRixView. This factory caches nothing between calls.
 */
@DaggerGenerated
public final class DialogFactory implements Factory<PriteRixUseCase.PriteRixView> {
  public final ScreenModule module;

  public final Provider<CardPresenter> providerProvider;

  public DialogFactory(ScreenModule module, Provider<CardPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PriteRixUseCase.PriteRixView get() {
    // The presenter provider is consulted on every get(), so whether the view gets a fresh or a
    // shared presenter depends on that provider's scoping.
    return provideDialog(module, providerProvider.get());
  }

  public static DialogFactory create(ScreenModule module,
      Provider<CardPresenter> providerProvider) {
    return new DialogFactory(module, providerProvider);
  }

  public static PriteRixUseCase.PriteRixView provideDialog(ScreenModule instance,
      CardPresenter provider) {
    // Throws NullPointerException if providePriteRixView returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePriteRixView(provider));
  }
}
