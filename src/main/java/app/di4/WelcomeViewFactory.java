package app.di4;

import app.view.WelcomeViews;
import app.payment.WelcomeUserPresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides the welcome CallbackAdapter through WelcomeModule.provideCallbackAdapter from the
 * presenter provider.
 */
@dagger.internal.QualifierMetadata
public final class WelcomeViewFactory implements dagger.internal.Factory<WelcomeViews.WelcomeView> {
  public final WelcomeModule module;

  public final Provider<WelcomeUserPresenter> sessionProvider;

  public WelcomeViewFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public WelcomeViews.WelcomeView get() {
    return provideViewModel(module, sessionProvider.get());
  }

  public static WelcomeViewFactory create(WelcomeModule module,
      Provider<WelcomeUserPresenter> sessionProvider) {
    return new WelcomeViewFactory(module, sessionProvider);
  }

  /**
   * WelcomeComponentImpl.getCardBuilder also calls this directly, so a change to its signature
   * affects both paths.
   */
  public static WelcomeViews.WelcomeView provideViewModel(WelcomeModule instance,
      WelcomeUserPresenter session) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeView(session));
  }
}
