/*
 * Supplies a WelcomeView by passing one WelcomeUserPresenter to
 * WelcomeModule.provideWelcomeNavigator. It asks the provider and the module again on every get().
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.payment.WelcomeUserPresenter;
import app.view.WelcomeViews.WelcomeView;

@DaggerGenerated
public final class WelcomeViewFactory implements Factory<WelcomeView> {
  public final WelcomeModule module;

  public final Provider<WelcomeUserPresenter> loaderProvider;

  public WelcomeViewFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> loaderProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public WelcomeView get() {
    return provideRepositoryImpl(module, loaderProvider.get());
  }

  public static WelcomeViewFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> loaderProvider) {
    return new WelcomeViewFactory(module, loaderProvider);
  }

  public static WelcomeView provideRepositoryImpl(WelcomeModule module,
      WelcomeUserPresenter loader) {
    // checkNotNullFromProvides throws NullPointerException if provideWelcomeNavigator returns
    // null, so callers never see a null view.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeNavigator(loader));
  }
}
