/*
 * Maps an AbstractAuthPresenter to a BaseView through RegistrationModule.bindSessionTimer,
 * fetching the presenter and invoking the module on every get() with no caching.
 */
package app.di2;

import app.payment.AbstractAuthPresenter;
import app.view.BaseView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationBaseViewFactory implements Factory<BaseView> {
  public final RegistrationModule module;

  public final Provider<AbstractAuthPresenter> sourceProvider;

  public RegistrationBaseViewFactory(RegistrationModule module,
      Provider<AbstractAuthPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BaseView get() {
    return provideService(module, sourceProvider.get());
  }

  public static RegistrationBaseViewFactory create(RegistrationModule module,
      Provider<AbstractAuthPresenter> sourceProvider) {
    return new RegistrationBaseViewFactory(module, sourceProvider);
  }

  /**
   * Also callable directly with a presenter in hand; a null BaseView from bindSessionTimer is
   * rejected with NullPointerException, so get() never returns null.
   */
  public static BaseView provideService(RegistrationModule instance,
      AbstractAuthPresenter source) {
    return Preconditions.checkNotNullFromProvides(instance.bindSessionTimer(source));
  }
}
