/*
 * Dagger factory that adapts a WelcomeUserPresenter into a WelcomeUser.WelcomeView through
 * WelcomeModule.provideWelcomeUserState. Each get resolves the presenter anew and calls the
 * module; a null result throws NullPointerException.
 */
package app.di2;

import app.payment.WelcomeUserPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.WelcomeUser.WelcomeView;

@DaggerGenerated
public final class WelcomeFactory implements Factory<WelcomeView> {
  public final WelcomeModule module;

  /**
   * Source of the WelcomeUserPresenter handed to the module as viewModel; its scope decides
   * whether views share one presenter.
   */
  public final Provider<WelcomeUserPresenter> listenerProvider;

  public WelcomeFactory(WelcomeModule module, Provider<WelcomeUserPresenter> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public WelcomeView get() {
    return provideWelcomeUserState(module, listenerProvider.get());
  }

  public static WelcomeFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> listenerProvider) {
    return new WelcomeFactory(module, listenerProvider);
  }

  public static WelcomeView provideWelcomeUserState(WelcomeModule instance,
      WelcomeUserPresenter viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeUserState(viewModel));
  }
}
