/*
 * Supplies OtpPresenter from PresentationModule.provideHandlerController, passing an Injector and
 * a UiValidation drawn from the two providers on each get(). Nothing is cached, so each call
 * repeats both lookups and the module call unless the component wraps this factory.
 */
package app.di4;

import app.card.flow.OtpPresenter;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;

@DaggerGenerated
public final class SessionManagerFactory implements Factory<OtpPresenter> {
  public final PresentationModule module;

  public final Provider<Injector> providerProvider;

  /**
   * Yields the UiValidation passed as provideHandlerController's second argument.
   */
  public final Provider<UiValidation> contextProvider;

  public SessionManagerFactory(PresentationModule module, Provider<Injector> providerProvider,
      Provider<UiValidation> contextProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OtpPresenter get() {
    // Arguments are resolved left to right, so the Injector is obtained before the UiValidation.
    return proxyProvideSessionManager(module, providerProvider.get(), contextProvider.get());
  }

  public static SessionManagerFactory create(PresentationModule module,
      Provider<Injector> providerProvider, Provider<UiValidation> contextProvider) {
    return new SessionManagerFactory(module, providerProvider, contextProvider);
  }

  public static OtpPresenter proxyProvideSessionManager(PresentationModule instance,
      Injector provider, UiValidation context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHandlerController(provider, context));
  }
}
