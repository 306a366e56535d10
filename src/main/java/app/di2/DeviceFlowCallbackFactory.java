/*
 * Supplies a DataCallback<FlowState> straight from DeviceModule.provideState, which takes no
 * arguments, so the factory holds only the module.
 */
package app.di2;

import app.flow2.FlowState;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DeviceModule.provideState().
 */
@DaggerGenerated
public final class DeviceFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final DeviceModule module;

  public DeviceFlowCallbackFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Nothing is cached: every get calls provideState again, and a null result throws
    // NullPointerException in provideDataSource.
    return provideDataSource(module);
  }

  public static DeviceFlowCallbackFactory create(DeviceModule module) {
    return new DeviceFlowCallbackFactory(module);
  }

  public static DataCallback<FlowState> provideDataSource(DeviceModule module) {
    return Preconditions.checkNotNullFromProvides(
        module.provideState());
  }
}
