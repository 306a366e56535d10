/*
 * Supplies DataCallback<FlowState> by handing a DeviceDelinkFlow from its provider to
 * UseCaseModule.provideDataCallback, resolving the flow on each get() and rejecting a null result
 * with NullPointerException.
 */
package app.di4;

import app.card.flow.DeviceDelinkFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BindingFactory implements Factory<DataCallback<FlowState>> {
  public final UseCaseModule module;

  public final Provider<DeviceDelinkFlow> mapperProvider;

  public BindingFactory(UseCaseModule module, Provider<DeviceDelinkFlow> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideMappedBinding(module, mapperProvider.get());
  }

  public static BindingFactory create(UseCaseModule module,
      Provider<DeviceDelinkFlow> mapperProvider) {
    return new BindingFactory(module, mapperProvider);
  }

  /**
   * Static form used by get(); it takes the flow already resolved, so the caller decides whether
   * that flow is shared.
   */
  public static DataCallback<FlowState> provideMappedBinding(UseCaseModule module,
      DeviceDelinkFlow mapper) {
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(mapper));
  }
}
