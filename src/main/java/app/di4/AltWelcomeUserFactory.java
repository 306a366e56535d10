/*
 * Dagger factory binding WelcomeUser.WelcomeView: it draws a WelcomeUserPresenter from
 * providerProvider and lets WelcomeModule turn that presenter into the view. create() and the
 * constructor do the same thing. The static method can be used without a factory instance when a
 * presenter is already at hand.
 */
package app.di4;

import app.payment.WelcomeUserPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.WelcomeUser;

/**
 * Supplies WelcomeUser.WelcomeView from a WelcomeUserPresenter through
 * WelcomeModule.provideWelcomeUserView. Each get() calls the module again, with no caching here.
 */
@DaggerGenerated
public final class AltWelcomeUserFactory implements Factory<WelcomeUser.WelcomeView> {
  public final WelcomeModule module;

  public final Provider<WelcomeUserPresenter> providerProvider;

  public AltWelcomeUserFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public WelcomeUser.WelcomeView get() {
    // The presenter is requested before the module call, so the scoping behind providerProvider
    // decides whether the view receives a shared or a fresh presenter.
    return provideAltWelcomeUser(module, providerProvider.get());
  }

  public static AltWelcomeUserFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> providerProvider) {
    return new AltWelcomeUserFactory(module, providerProvider);
  }

  public static WelcomeUser.WelcomeView provideAltWelcomeUser(WelcomeModule instance,
      WelcomeUserPresenter provider) {
    // Throws NullPointerException if provideWelcomeUserView returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeUserView(provider));
  }
}
