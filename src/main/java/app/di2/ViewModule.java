/*
 * Dagger module that creates one EmptyFlowListener per request scope from
 * app.payment.ComponentFactory and an Injector. It binds that listener as
 * RetryUseCase.RetryListener as well. It also supplies a Navigator that resolves targets through
 * the ActivityHolder.
 */
package app.di2;

import app.payment.EmptyFlowListener;
import app.payment.ComponentFactory;
import biometric.RetryUseCase;
import com.bridenix.ui.BaseActivity;
import dagger.Provides;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;

@dagger.Module
public class ViewModule {

    @RequestScope
    @Provides
    public RetryUseCase.RetryListener provideHandler(EmptyFlowListener adapter) {
        return adapter;
    }

    @RequestScope
    @Provides
    public EmptyFlowListener provideViewModel(ComponentFactory factory, Injector router) {
        return factory.createFlowListener(router);
    }

    @RequestScope
    @Provides
    public app.navigation.Navigator provideRouter(final ActivityHolder<BaseActivity> holder) {

        // The anonymous BaseNavigator passes each target class and stage string directly to
        // holder.find.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> target, String stageHolder) {
                return holder.find(target, stageHolder);
            }
        };
    }
}
