/*
 * Dagger factory that obtains a DataCallback<FlowState> from NetworkModule.provideStore, handing
 * it the current LocationPermissionFlow. No instance is cached and each get calls the module
 * again; a null result raises NullPointerException.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.LocationPermissionFlow;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class NetworkFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final NetworkModule module;

  public final Provider<LocationPermissionFlow> listenerProvider;

  public NetworkFlowCallbackFactory(NetworkModule module, Provider<LocationPermissionFlow> listenerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The LocationPermissionFlow is fetched before the module runs; if that provider throws,
    // provideStore is never called.
    return provideStore(module, listenerProvider.get());
  }

  public static NetworkFlowCallbackFactory create(NetworkModule module,
      Provider<LocationPermissionFlow> listenerProvider) {
    return new NetworkFlowCallbackFactory(module, listenerProvider);
  }

  public static DataCallback<FlowState> provideStore(NetworkModule instance,
      LocationPermissionFlow locationPermissionFlow) {
    return Preconditions.checkNotNullFromProvides(instance.provideStore(locationPermissionFlow));
  }
}
