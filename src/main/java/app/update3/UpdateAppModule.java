/*
 * Dagger module that declares how the update flow's objects are built. One UpdateController, built
 * around a navigator, serves both as the update presenter and as the DataCallback. The AppUpdater
 * receives that callback together with the context and update holder from AppComponent. Scoped
 * bindings are created once per component.
 */
package app.update3;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.UpdateApp;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.update.di.AppUpdater;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;

@Module
public class UpdateAppModule {

    @Provides
    @RequestScope
    public UpdateController provideUpdateController(Injector router) {
        return new UpdateController(router);
    }

    @Provides
    @RequestScope
    public Injector provideRouter(ActivityHolder<BaseActivity> activityHolder) {
        // Anonymous navigator whose view lookups are resolved by class and tag through the
        // activity holder.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> flowClazz, String tag) {
                return activityHolder.find(flowClazz, tag);
            }
        };
    }

    @Provides
    @RequestScope
    public UpdateApp.UpdatePresenter provideUpdateListener(UpdateController controller) {
        return controller;
    }

    /**
     * Unscoped, but it only returns the scoped controller, so every request yields the same
     * instance within a component.
     */
    @Provides
    public DataCallback<FlowState> provideUpdateCallback(UpdateController controller) {
        return controller;
    }

    @Provides
    @RequestScope
    public UpdateApp.UpdateSource provideUpdateApp(
            Context context,
            AppUpdateHolder holder,
            DataCallback<FlowState> dataCallback
    ) {
        return new AppUpdater(context, holder, dataCallback);
    }
}
