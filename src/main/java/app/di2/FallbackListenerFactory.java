/*
 * Supplies a FallbackListener by passing one RequestHandler to
 * FallbackModule.provideCoordinatorBinding. Nothing is cached, so every get() asks
 * coordinatorProvider and the module again.
 */
package app.di2;

import biometric.FallbackUseCase.FallbackListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.payment.RequestHandler;

@DaggerGenerated
public final class FallbackListenerFactory implements Factory<FallbackListener> {
  public final FallbackModule module;

  public final Provider<RequestHandler> coordinatorProvider;

  public FallbackListenerFactory(FallbackModule module,
      Provider<RequestHandler> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public FallbackListener get() {
    return provideService(module, coordinatorProvider.get());
  }

  public static FallbackListenerFactory create(FallbackModule module,
      Provider<RequestHandler> coordinatorProvider) {
    return new FallbackListenerFactory(module, coordinatorProvider);
  }

  public static FallbackListener provideService(FallbackModule module,
      RequestHandler coordinator) {
    // Throws NullPointerException if the module returns null. This RequestHandler is the
    // app.payment type, not the app.events one that DetailComponent extends.
    return Preconditions.checkNotNullFromProvides(module.provideCoordinatorBinding(coordinator));
  }
}
