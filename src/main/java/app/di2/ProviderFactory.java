/*
 * Holds a RegistrationModule and an AbstractAuthPresenter provider. Each get() resolves a
 * presenter and hands it to the static provideInstance, which performs the module call and rejects
 * a null ScreenView.
 */
package app.di2;

import app.payment.AbstractAuthPresenter;
import app.view.ViewContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that exposes an AbstractAuthPresenter as ViewContracts.ScreenView through
 * RegistrationModule.bindSessionStatus.
 */
@DaggerGenerated
public final class ProviderFactory implements Factory<ViewContracts.ScreenView> {
  private final RegistrationModule module;

  private final Provider<AbstractAuthPresenter> authPresenterProvider;

  public ProviderFactory(RegistrationModule module,
      Provider<AbstractAuthPresenter> authPresenterProvider) {
    this.module = module;
    this.authPresenterProvider = authPresenterProvider;
  }

  @Override
  public ViewContracts.ScreenView get() {
    // A new provider lookup occurs on each call. The returned view is not stored by this factory.
    return provideInstance(module, authPresenterProvider.get());
  }

  public static ProviderFactory create(RegistrationModule module,
      Provider<AbstractAuthPresenter> authPresenterProvider) {
    return new ProviderFactory(module, authPresenterProvider);
  }

  public static ViewContracts.ScreenView provideInstance(RegistrationModule module,
      AbstractAuthPresenter presenter) {
    // The conversion itself is RegistrationModule.bindSessionStatus2, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindSessionStatus2(presenter));
  }
}
