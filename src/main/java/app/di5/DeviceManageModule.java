/*
 * Supplies the device-management bindings: the status listener read from AppStores, a request
 * presenter built by the screen factory, a DeviceManager, a navigator that resolves targets
 * through the activity holder, and the DeviceDelinkFlow bound as the flow-state callback.
 * provideManager and provideUseCase take the callback and navigator types that this module also
 * provides.
 */
package app.di5;

import android.content.Context;

import app.card.flow.DeviceDelinkFlow;
import app.card.flow.ScreenFactory;
import app.di.ApplicationScope;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.payment.RequestPresenter;
import app.usecase.DataCallback;
import app.update.listeners.UpdateListeners;
import com.selmelor.dralerel.manager.DeviceManager;
import com.morkim.tectonic.usecase.UseCase2;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import app.usecase2.ManageDevicesUseCase.ManageDevicesManager;

@Module
public class DeviceManageModule {

    @Provides
    @ApplicationScope
    public UpdateListeners.StatusListener provideDeviceInfo() {
        // Scoped, so the device-management listener is read once per component; later changes in the
        // store are not picked up.
        return AppStores.manageDevicesComponent.settingsScreen();
    }

    @Provides
    @ApplicationScope
    public RequestPresenter provideUseCase(ScreenFactory screenFactory, Injector injector, UseCase2<FlowState> useCase) {
        // Scoped, so the screen factory builds the summary listener once per component and later
        // requests reuse it.
        return screenFactory.createSummaryListener(injector, useCase);
    }

    @Provides
    @ApplicationScope
    public ManageDevicesManager provideManager(Context context, DataCallback<FlowState> callback) {
        return new DeviceManager(context, callback);
    }

    /**
     * Unscoped: each request makes a new navigator, and all of them read through the same activity
     * holder.
     */
    @Provides
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        // Target lookup is delegated to the activity holder.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String name) {
                return activityHolder.find(targetClass, name);
            }
        };
    }

    @Provides
    @ApplicationScope
    public DataCallback<FlowState> provideScheduler(final DeviceDelinkFlow flow) {
        // The flow itself is bound as the callback, so provideManager receives this flow when
        // building its DeviceManager.
        return flow;
    }


}
