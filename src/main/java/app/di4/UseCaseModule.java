/*
 * Provides the device management flow for one request scope: a navigator over the activity holder,
 * one DeviceDelinkFlow, and a DeviceManager as the ManageDevicesManager. The DeviceDelinkFlow is
 * returned as the DataCallback, the StatusListener and the ManageDevicesView. The DeviceManager is
 * handed that callback, so manager results and status updates reach the same object that acts as
 * the view.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.selmelor.dralerel.manager.DeviceManager;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import app.card.flow.DeviceDelinkFlow;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.update.listeners.UpdateListeners;
import app.usecase2.ManageDevicesUseCase.ManageDevicesManager;
import app.usecase2.ManageDevicesUseCase.ManageDevicesView;

@Module
public class UseCaseModule {


    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> screen, String action) {
                // resolve hands screen lookup to activityHolder.find with the given class and
                // action.
                return activityHolder.find(screen, action);
            }
        };
    }

    @Provides
    @RequestScope
    public DeviceDelinkFlow provideDeviceDelinkFlow(Injector navigator, UseCase2<FlowState> usecase) {
        // Scoped, so the three alias bindings below return this one instance within a component.
        return new DeviceDelinkFlow(navigator, usecase);
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(DeviceDelinkFlow presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public ManageDevicesManager provideManageDevicesManager(Context context, DataCallback<FlowState> callback) {
        return new DeviceManager(context, callback);
    }

    @Provides
    @RequestScope
    public UpdateListeners.StatusListener provideStatusListener(DeviceDelinkFlow presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public ManageDevicesView provideManageDevicesView(DeviceDelinkFlow presenter) {
        return presenter;
    }
}
