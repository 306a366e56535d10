/*
 * Supplies RequestManager by passing a Context and a FlowState callback to
 * FlowModule.provideMfpHandler, drawing both from their providers on every get(). The factory
 * keeps nothing between calls. Whether repeated gets share an instance depends on how the
 * component wraps it, for example in DoubleCheck.
 */
package app.di4;

import android.content.Context;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RequestSubmitUseCase.RequestManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ConnectivityFactory implements Factory<RequestManager> {
  public final FlowModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> eventsProvider;

  public ConnectivityFactory(FlowModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> eventsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public RequestManager get() {
    // Context is resolved before the callback because Java evaluates arguments left to right, so a
    // failing context provider stops the callback from being requested.
    return proxyProvideConnectivity(module, contextProvider.get(), eventsProvider.get());
  }

  public static ConnectivityFactory create(FlowModule module,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> eventsProvider) {
    return new ConnectivityFactory(module, contextProvider, eventsProvider);
  }

  public static RequestManager proxyProvideConnectivity(FlowModule instance, Context context,
      DataCallback<FlowState> events) {
    return Preconditions.checkNotNullFromProvides(instance.provideMfpHandler(context, events));
  }
}
