/*
 * Wraps WelcomeModule.provideWelcomeFlow as a Factory of AbstractWelcomeActivity.WelcomeFlow,
 * built from the WelcomeUserPresenter its provider returns.
 */
package app.di4;

import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import app.payment.WelcomeUserPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WelcomeViewModelFactory implements Factory<AbstractWelcomeActivity.WelcomeFlow> {
  public final WelcomeModule module;

  public final Provider<WelcomeUserPresenter> repositoryProvider;

  public WelcomeViewModelFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AbstractWelcomeActivity.WelcomeFlow get() {
    // No caching here: each call asks repositoryProvider and the module again.
    return provideInstance(module, repositoryProvider.get());
  }

  public static WelcomeViewModelFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> repositoryProvider) {
    return new WelcomeViewModelFactory(module, repositoryProvider);
  }

  public static AbstractWelcomeActivity.WelcomeFlow provideInstance(WelcomeModule module,
      WelcomeUserPresenter repositoryProvider) {
    // Throws a NullPointerException if provideWelcomeFlow returns null, so a WelcomeFlow from this
    // factory is never null.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeFlow(repositoryProvider));
  }
}
