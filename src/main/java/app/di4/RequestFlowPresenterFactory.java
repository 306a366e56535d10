package app.di4;

import app.card.flow.RequestFlowPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;

/**
 * Supplies RequestFlowPresenter from FlowModule.provideController, passing an Injector. No caching
 * happens here, so each get() repeats both lookups.
 */
@DaggerGenerated
public final class RequestFlowPresenterFactory implements Factory<RequestFlowPresenter> {
  public final FlowModule module;

  public final Provider<Injector> providerProvider;

  public RequestFlowPresenterFactory(FlowModule module, Provider<Injector> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RequestFlowPresenter get() {
    return proxyProvideSessionHolder(module, providerProvider.get());
  }

  public static RequestFlowPresenterFactory create(FlowModule module,
      Provider<Injector> providerProvider) {
    return new RequestFlowPresenterFactory(module, providerProvider);
  }

  public static RequestFlowPresenter proxyProvideSessionHolder(FlowModule instance,
      Injector provider) {
    // If provideController returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideController(provider));
  }
}
