package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import app.view.LocationViews.LocationPresenter;
import lib.ibm.uc.LocationUseCase.LocationSource;
import app.navigation.NavigationTarget;
import app.navigation.Injector;
import app.payment.LocationPermissionFlow;
import app.usecase.DataCallback;
import lib.ibm.uc.LocationUseCase.LocationView;

/**
 * One LocationPermissionFlow is scoped per AppScope component and returned as LocationView,
 * DataCallback<FlowState> and LocationPresenter, so all three names resolve to the same object.
 */
@Module
public class NetworkModule {
    @AppScope
    @Provides
    public LocationPermissionFlow provideSession(Injector injector) {
        return new LocationPermissionFlow(injector);
    }

    @AppScope
    @Provides
    public LocationView provideTransport(LocationPermissionFlow session) {
        return session;
    }

    @AppScope
    @Provides
    public LocationSource provideClient(ComponentFactory apiFactory, Context manager, DataCallback<FlowState> storeAdapter) {
        // storeAdapter resolves to the scoped LocationPermissionFlow, so the manager built here is handed
        // that same repository as its callback.
        return apiFactory.createLocationManager(manager, storeAdapter);
    }

    @AppScope
    @Provides
    public DataCallback<FlowState> provideStore(LocationPermissionFlow session) {
        return session;
    }

    @AppScope
    @Provides
    public app.navigation.Navigator provideActivityRouter(final ActivityHolder<BaseActivity> activityManager) {
        // The anonymous subclass captures activityManager, so destinations are always looked up in
        // the holder given when this binding was created.
        return new BaseNavigator<BaseActivity>(activityManager) {
            // Looks destinations up through the activity holder.
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> destination, String tag) {
                return activityManager.find(destination, tag);
            }
        };
    }

    @AppScope
    @Provides
    public LocationPresenter provideListener(LocationPermissionFlow session) {
        return session;
    }
}
