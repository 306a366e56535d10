package app.di2;

import com.bridenix.ui.BaseActivity;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

/**
 * Holds the same Injector binding as BillDetailsModule.provideNavigator. A component that includes both
 * modules is rejected for a duplicate binding.
 */
@Module
public class NavigatorModule {
    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clazz, String action) {
                return activityHolder.find(clazz, action);
            }
        };
    }
}
