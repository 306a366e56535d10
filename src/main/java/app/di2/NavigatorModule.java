package app.di2;

import com.bridenix.ui.BaseActivity;

import activityhost.ActivityCallback;
import activityhost.ActivityHolder;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import navigation.Injector;
import navigation.NavigationTarget;

/**
 * Holds the same Injector binding as AppModule6.provideNavigator. A component that includes both
 * modules is rejected for a duplicate binding.
 */
@Module
public class NavigatorModule {
    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        return new ActivityCallback<BaseActivity>(activityHolder) {
            @Override
            public <S> S navigate(Class<? extends NavigationTarget> clazz, String action) {
                return activityHolder.navigate(clazz, action);
            }
        };
    }
}
