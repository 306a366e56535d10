/*
 * Keeps two providers and the module; get() is the only place they are used, and create is an
 * equivalent static constructor.
 */
package app.di4;

import app.card.flow.DraleRelPresenter;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Factory for DraleRelPresenter from RemoteModule, taking the router and UiValidation resolved on
 * each get().
 */
@DaggerGenerated
public final class PresenterBindingFactory implements Factory<DraleRelPresenter> {
  public final RemoteModule module;

  /**
   * routerProvider supplies the Injector and navigatorProvider the UiValidation; providePresenter
   * takes them in that order.
   */
  public final Provider<Injector> routerProvider;

  public final Provider<UiValidation> navigatorProvider;

  public PresenterBindingFactory(RemoteModule module, Provider<Injector> routerProvider,
      Provider<UiValidation> navigatorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DraleRelPresenter get() {
    // The Injector is resolved before the UiValidation; nothing is cached, so each call asks the
    // module for a presenter again.
    return providePresenter(module, routerProvider.get(), navigatorProvider.get());
  }

  public static PresenterBindingFactory create(RemoteModule module,
      Provider<Injector> routerProvider, Provider<UiValidation> navigatorProvider) {
    return new PresenterBindingFactory(module, routerProvider, navigatorProvider);
  }

  /**
   * Static so the module can be invoked with values already in hand.
   */
  public static DraleRelPresenter providePresenter(RemoteModule module, Injector router,
      UiValidation navigator) {
    // Fails with NullPointerException if provideDraleRelPresenter returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDraleRelPresenter(router, navigator));
  }
}
