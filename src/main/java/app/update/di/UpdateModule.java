/*
 * Dagger module for the update flow. It builds the navigator, one UpdateController that serves as
 * both the update presenter and the status callback, and the AppUpdater used as the update source.
 */
package app.update.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.UpdateApp;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.update2.AppUpdateHolder;
import app.update3.UpdateController;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;

@Module
public class UpdateModule {

    @Provides
    @RequestScope
    public Injector provideService(final ActivityHolder<BaseActivity> holder) {

        // Anonymous BaseNavigator whose resolve looks targets up in the activity holder by class
        // and tag.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> tClass, String tag) {
                return holder.find(tClass, tag);
            }
        };
    }

    @Provides
    @RequestScope
    public UpdateController provideClient(Injector service) {
        return new UpdateController(service);
    }

    /**
     * Returns the controller unchanged, so within a component the presenter and the status
     * callback from provideStatus are one object.
     */
    @Provides
    @RequestScope
    public UpdateApp.UpdatePresenter provideUpdater(UpdateController client) {
        return client;
    }

    @Provides
    @RequestScope
    public UpdateApp.UpdateSource provideUpdateAppConfig(Context context, AppUpdateHolder locationHelper, DataCallback<FlowState> status) {
        return new AppUpdater(context, locationHelper, status);
    }

    @Provides
    public DataCallback<FlowState> provideStatus(UpdateController client) {
        return client;
    }
}
