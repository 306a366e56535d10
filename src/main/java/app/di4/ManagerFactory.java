/*
 * Turns a ScreenBinder from its provider into a ViewContracts.ApplyCardFlowController through
 * AppModule.provideSessionAdapter. Each get() fetches a ScreenBinder and calls the module again,
 * so any sharing of the controller has to come from a wrapper such as DoubleCheck.
 */
package app.di4;

import app.card.flow.ScreenBinder;
import contracts.ViewContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ManagerFactory implements Factory<ViewContracts.ApplyCardFlowController> {
  public final AppModule module;

  public final Provider<ScreenBinder> sessionProvider;

  public ManagerFactory(AppModule module, Provider<ScreenBinder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ViewContracts.ApplyCardFlowController get() {
    return provide(module, sessionProvider.get());
  }

  public static ManagerFactory create(AppModule module,
      Provider<ScreenBinder> sessionProvider) {
    return new ManagerFactory(module, sessionProvider);
  }

  public static ViewContracts.ApplyCardFlowController provide(AppModule instance, ScreenBinder session) {
    // A null from provideSessionAdapter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionAdapter(session));
  }
}
