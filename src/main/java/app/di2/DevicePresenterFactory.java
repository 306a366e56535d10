/*
 * Supplies DeviceViews.DevicePresenter by calling DeviceModule.provideDeviceInfo with no other
 * inputs. get() and the static proxyProvide make the same call, and a fresh call is made each
 * time.
 */
package app.di2;

import app.view.DeviceViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DevicePresenterFactory implements Factory<DeviceViews.DevicePresenter> {
    public final DeviceModule module;

    public DevicePresenterFactory(DeviceModule module1) {
        module = module1;
    }

    public static DevicePresenterFactory create(DeviceModule module1) {
        return new DevicePresenterFactory(module1);
    }

    public static DeviceViews.DevicePresenter proxyProvide(DeviceModule instance) {
        // Throws NullPointerException if provideDeviceInfo returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo());
    }

    @Override
    public DeviceViews.DevicePresenter get() {
        return proxyProvide(module);
    }
}
