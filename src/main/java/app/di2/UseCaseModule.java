/*
 * Provides request-scoped bindings for a flow that needs a RequestPresenter. They are a navigator
 * over the activity holder, the presenter built from the app.payment ComponentFactory, and the
 * same presenter exposed again as an ErrorUseCase listener.
 */
package app.di2;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.ComponentFactory;
import app.payment.RequestPresenter;
import biometric.ErrorUseCase;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

@Module
public class UseCaseModule {

    @RequestScope
    @Provides
    public RequestPresenter provideUseCase(ComponentFactory systemSource, Injector injector, UseCase2<FlowState> useCase) {
        // The Injector passed here is the scoped navigator from provideNavigator in the same
        // scope.
        return systemSource.createSummaryListener(injector, useCase);
    }

    @RequestScope
    @Provides
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activity) {
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clazz, String type) {
                // Targets are looked up in the captured holder by class and type, as in
                // AuthenticateOtpModule.
                return activity.find(clazz, type);
            }
        };
    }

    @RequestScope
    @Provides
    public ErrorUseCase.ErrorListener provideUseCaseBinding(RequestPresenter presenter) {
        // Returns the scoped presenter itself, so the ErrorListener is the same object that
        // provideUseCase built in that scope.
        return presenter;
    }
}
