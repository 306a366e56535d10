/*
 * Supplies a status listener by calling DeviceManageModule.provideDeviceInfo through the static
 * provideConfig. get() hands off to it on each call and caches nothing itself.
 */
package app.di5;

import app.update.listeners.UpdateListeners;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class StatusListenerFactory implements Factory<UpdateListeners.StatusListener> {
  public final DeviceManageModule module;

  public StatusListenerFactory(DeviceManageModule module) {
    this.module = module;
  }

  @Override
  public UpdateListeners.StatusListener get() {
    return provideConfig(module);
  }

  public static StatusListenerFactory create(DeviceManageModule module) {
    return new StatusListenerFactory(module);
  }

  public static UpdateListeners.StatusListener provideConfig(DeviceManageModule instance) {
    // A null from the module becomes a NullPointerException here rather than a null listener.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo());
  }
}
