/*
 * Supplies DeviceViews.DevicePresenter to Dagger by calling ManagerModule.provideConfig on each
 * get. That module method has no scope and this factory caches nothing, so every request asks the
 * file store again.
 */
package com.bridenix.dep.ui;

import app.view.DeviceViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigFactory implements Factory<DeviceViews.DevicePresenter> {
    public final ManagerModule module;

    public ConfigFactory(ManagerModule module) {
        this.module = module;
    }

    @Override
    public DeviceViews.DevicePresenter get() {
        return provideConfig(module);
    }

    public static ConfigFactory create(ManagerModule module) {
        return new ConfigFactory(module);
    }

    /**
     * Throws NullPointerException when the file store returns a null presenter.
     */
    public static DeviceViews.DevicePresenter provideConfig(ManagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConfig());
    }
}
