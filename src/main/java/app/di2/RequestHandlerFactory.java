/*
 * Dagger factory that produces the RequestHandler from the app.payment ComponentFactory, the
 * navigation Injector and a UseCase2 typed on FlowState, all passed to
 * FallbackModule.provideCoordinator. The constructor and create do the same thing; the static
 * provideUseCase lets a component skip the factory object when it already has the module and the
 * three values.
 */
package app.di2;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.payment.ComponentFactory;
import app.payment.RequestHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import app.navigation.Injector;

/**
 * Factory for the RequestHandler that FallbackModule.provideCoordinator builds. It holds the
 * module and three providers and reads them again on every get().
 */
@DaggerGenerated
public final class RequestHandlerFactory implements Factory<RequestHandler> {
  public final FallbackModule module;

  public final Provider<ComponentFactory> sessionProvider;

  public final Provider<Injector> navigatorProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public RequestHandlerFactory(FallbackModule module,
      Provider<ComponentFactory> sessionProvider, Provider<Injector> navigatorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RequestHandler get() {
    // The provider calls run in the order session, navigator, use case; if a provider throws, the
    // later ones are never read.
    return provideUseCase(module, sessionProvider.get(), navigatorProvider.get(), useCaseProvider.get());
  }

  public static RequestHandlerFactory create(FallbackModule module,
      Provider<ComponentFactory> sessionProvider, Provider<Injector> navigatorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new RequestHandlerFactory(module, sessionProvider, navigatorProvider, useCaseProvider);
  }

  public static RequestHandler provideUseCase(FallbackModule instance,
      ComponentFactory session, Injector navigator, UseCase2<FlowState> useCase) {
    // A null from provideCoordinator throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCoordinator(session, navigator, useCase));
  }
}
