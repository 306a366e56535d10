package app.di4;

import app.card.flow.CardPresenter;
import app.usecase2.PriteRixUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PriteRixUseCase.CardUiView from a CardPresenter through
 * ScreenModule.provideFlowSource. This factory caches nothing between calls.
 */
@DaggerGenerated
public final class DialogFactory implements Factory<PriteRixUseCase.CardUiView> {
  public final ScreenModule module;

  public final Provider<CardPresenter> providerProvider;

  public DialogFactory(ScreenModule module, Provider<CardPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PriteRixUseCase.CardUiView get() {
    return provideDialog(module, providerProvider.get());
  }

  public static DialogFactory create(ScreenModule module,
      Provider<CardPresenter> providerProvider) {
    return new DialogFactory(module, providerProvider);
  }

  public static PriteRixUseCase.CardUiView provideDialog(ScreenModule instance,
      CardPresenter provider) {
    // Throws NullPointerException if provideFlowSource returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFlowSource(provider));
  }
}
