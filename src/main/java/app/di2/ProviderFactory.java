package app.di2;

import app.payment.AbstractAuthPresenter;
import app.view.ViewContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes an AbstractAuthPresenter as ViewContracts.ScreenView through
 * AppModule7.bindSessionStatus.
 */
@DaggerGenerated
public final class ProviderFactory implements Factory<ViewContracts.ScreenView> {
  private final AppModule7 module;

  private final Provider<AbstractAuthPresenter> authPresenterProvider;

  public ProviderFactory(AppModule7 module,
      Provider<AbstractAuthPresenter> authPresenterProvider) {
    this.module = module;
    this.authPresenterProvider = authPresenterProvider;
  }

  @Override
  public ViewContracts.ScreenView get() {
    // The presenter is fetched on every call. Sharing depends on its binding's scope, not on this
    // factory.
    return provideInstance(module, authPresenterProvider.get());
  }

  public static ProviderFactory create(AppModule7 module,
      Provider<AbstractAuthPresenter> authPresenterProvider) {
    return new ProviderFactory(module, authPresenterProvider);
  }

  public static ViewContracts.ScreenView provideInstance(AppModule7 module,
      AbstractAuthPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.bindSessionStatus2(presenter));
  }
}
