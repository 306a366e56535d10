/*
 * Provides request-scoped bindings for a step-listener flow: an Injector that resolves navigation
 * targets through the activity holder, an EmptyStepListener built from that Injector by a
 * ComponentFactory, and the same listener exposed as a CancelUseCase.CancelListener.
 */
package app.di2;

import app.payment.EmptyStepListener;
import app.payment.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import biometric.CancelUseCase;
import app.di.RequestScope;

@Module
public class InteractorModule {

    @Provides
    @RequestScope
    public EmptyStepListener provideService(ComponentFactory factory, Injector binding) {
        return factory.createStepListener(binding);
    }

    @Provides
    @RequestScope
    public Injector provideBinder(ActivityHolder<BaseActivity> holder) {
        // The anonymous navigator forwards each resolve call to holder.find with the same class
        // and id.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clz, String id) {
                return holder.find(clz, id);
            }
        };
    }

    @Provides
    @RequestScope
    public CancelUseCase.CancelListener provideViewBinding(EmptyStepListener presenter) {
        return presenter;
    }
}
