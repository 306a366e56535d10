/*
 * Turns a WelcomeUserPresenter into an AbstractWelcomeActivity.WelcomeFlow through
 * WelcomeModule.provideWelcomeCallbacks.
 */
package app.di2;

import app.payment.WelcomeUserPresenter;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WelcomePresenterFactory implements Factory<AbstractWelcomeActivity.WelcomeFlow> {
  private final WelcomeModule module;

  private final Provider<WelcomeUserPresenter> dependencyProvider;

  public WelcomePresenterFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AbstractWelcomeActivity.WelcomeFlow get() {
    // Each get() fetches a presenter and calls the module again; nothing is cached here.
    return provideInstance(module, dependencyProvider.get());
  }

  public static WelcomePresenterFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> dependencyProvider) {
    return new WelcomePresenterFactory(module, dependencyProvider);
  }

  public static AbstractWelcomeActivity.WelcomeFlow provideInstance(WelcomeModule module,
      WelcomeUserPresenter dependency) {
    // A null from provideWelcomeCallbacks throws a NullPointerException, so callers never receive
    // a null flow.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeCallbacks(dependency));
  }
}
