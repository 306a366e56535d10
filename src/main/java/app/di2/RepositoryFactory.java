/*
 * Builds a LocationUseCase.LocationSource with NetworkModule.provideClient from a
 * ComponentFactory, a Context and a DataCallback<FlowState>. Each get() resolves all three
 * providers and then calls the static provideInstance, which forwards them in that order and
 * rejects a null result. No LocationSource is cached here, so any sharing depends on the scoping
 * of the providers passed in.
 */
package app.di2;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LocationUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryFactory implements Factory<LocationUseCase.LocationSource> {
  private final NetworkModule module;

  private final Provider<ComponentFactory> factoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataCallback<FlowState>> callbackProvider;

  public RepositoryFactory(NetworkModule module, Provider<ComponentFactory> factoryProvider,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> callbackProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public LocationUseCase.LocationSource get() {
    // The arguments are resolved left to right: factory, then context, then callback. A failure in
    // an earlier provider means the later ones are never asked.
    return provideInstance(module, factoryProvider.get(), contextProvider.get(), callbackProvider.get());
  }

  public static RepositoryFactory create(NetworkModule module,
      Provider<ComponentFactory> factoryProvider, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    return new RepositoryFactory(module, factoryProvider, contextProvider, callbackProvider);
  }

  public static LocationUseCase.LocationSource provideInstance(NetworkModule module,
      ComponentFactory factory, Context context, DataCallback<FlowState> callback) {
    // The three parameter types differ, so passing them out of order would fail to compile. A null
    // client throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideClient(factory, context, callback));
  }
}
