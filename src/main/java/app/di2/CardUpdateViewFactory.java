/*
 * Adapts an OwnCardPresenter into a CardUpdateUseCase.CardUpdateView through
 * RepositoryModule.provideListenerAdapter, fetching the presenter and calling the module anew on
 * each get().
 */
package app.di2;

import app.payment.OwnCardPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.CardUpdateUseCase;

@DaggerGenerated
public final class CardUpdateViewFactory implements Factory<CardUpdateUseCase.CardUpdateView> {
  public final RepositoryModule module;

  public final Provider<OwnCardPresenter> sourceProvider;

  public CardUpdateViewFactory(RepositoryModule module, Provider<OwnCardPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CardUpdateUseCase.CardUpdateView get() {
    return provideStore(module, sourceProvider.get());
  }

  public static CardUpdateViewFactory create(RepositoryModule module,
      Provider<OwnCardPresenter> sourceProvider) {
    return new CardUpdateViewFactory(module, sourceProvider);
  }

  /**
   * Serves both get() and any direct caller; a null from provideListenerAdapter throws
   * NullPointerException, so the view handed out is never null.
   */
  public static CardUpdateUseCase.CardUpdateView provideStore(RepositoryModule instance, OwnCardPresenter source) {
    return Preconditions.checkNotNullFromProvides(instance.provideListenerAdapter(source));
  }
}
