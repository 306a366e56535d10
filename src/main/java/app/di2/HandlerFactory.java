/*
 * Dagger factory that produces an AbstractAuthPresenter from RegistrationModule.provideSession,
 * given a ComponentFactory, a Context, an Injector and a UiValidation. get resolves the four
 * providers in parameter order and routes them through the static provideSession, which adds the
 * null check. Nothing is stored between calls.
 */
package app.di2;

import android.content.Context;

import app.navigation.Injector;
import app.payment.AbstractAuthPresenter;
import app.payment.ComponentFactory;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped. Each get resolves four dependencies and asks RegistrationModule for a new
 * AbstractAuthPresenter.
 */
@DaggerGenerated
public final class HandlerFactory implements Factory<AbstractAuthPresenter> {
  /**
   * Held by reference; any state RegistrationModule keeps is shared across every presenter this
   * factory builds.
   */
  public final RegistrationModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> navigatorProvider;

  /**
   * Validation helper passed unchanged to the module along with the other three values.
   */
  public final Provider<UiValidation> fieldValidatorProvider;

  public HandlerFactory(RegistrationModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<Context> contextProvider, Provider<Injector> navigatorProvider,
      Provider<UiValidation> fieldValidatorProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.fieldValidatorProvider = fieldValidatorProvider;
  }

  @Override
  public AbstractAuthPresenter get() {
    // Providers are called left to right on each get; an exception from one stops the rest, and no
    // presenter is made.
    return provideSession(module, componentFactoryProvider.get(), contextProvider.get(), navigatorProvider.get(), fieldValidatorProvider.get());
  }

  public static HandlerFactory create(RegistrationModule module,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Context> contextProvider,
      Provider<Injector> navigatorProvider, Provider<UiValidation> fieldValidatorProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new HandlerFactory(module, componentFactoryProvider, contextProvider, navigatorProvider, fieldValidatorProvider);
  }

  /**
   * ComponentFactory is the app.payment type, not com.bridenix.manager. A null result throws
   * NullPointerException.
   */
  public static AbstractAuthPresenter provideSession(RegistrationModule instance,
      ComponentFactory componentFactory, Context context, Injector navigator,
      UiValidation fieldValidator) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(componentFactory, context, navigator, fieldValidator));
  }
}
