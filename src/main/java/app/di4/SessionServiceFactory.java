/*
 * Dagger factory that exposes a ScreenBinder as DataCallback<FlowState> by calling
 * AppModule.provideSessionService, which returns the binder unchanged. The result is therefore the
 * very object supplied by providerProvider, so that provider's scoping decides whether callers
 * share one binder.
 */
package app.di4;

import app.card.flow.ScreenBinder;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SessionServiceFactory implements Factory<DataCallback<FlowState>> {
  public final AppModule module;

  public final Provider<ScreenBinder> providerProvider;

  public SessionServiceFactory(AppModule module, Provider<ScreenBinder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSessionService(module, providerProvider.get());
  }

  public static SessionServiceFactory create(AppModule module,
      Provider<ScreenBinder> providerProvider) {
    return new SessionServiceFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSessionService(AppModule instance,
      ScreenBinder provider) {
    // Because provideSessionService returns its argument, a null binder from providerProvider ends
    // in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionService(provider));
  }
}
