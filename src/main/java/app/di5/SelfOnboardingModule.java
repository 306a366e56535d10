/*
 * Supplies the self-onboarding graph: an application model read from AppStores, a flow listener,
 * an onboarding manager, a navigator and a data callback. The first three are scoped and made once
 * per component. The Injector and DataCallback are unscoped.
 */
package app.di5;

import android.content.Context;

import app.card.flow.ScreenHolder;
import contracts.ActionContracts;
import app.context.Payee;
import app.di.ApplicationScope;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.payment.EmptyFlowListener;
import app.payment.ComponentFactory;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import com.selmelor.dralerel.manager.DraleRelManager;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class SelfOnboardingModule {

    @Provides
    @ApplicationScope
    public ActionContracts.ApplicationModel provideApplicationModel() {
        return AppStores.applicationModelStore.provideApplicationModel();
    }

    @Provides
    @ApplicationScope
    public EmptyFlowListener provideFlowListener(
            ComponentFactory flowListenerFactory,
            Injector injector
    ) {
        // The listener is built with the Injector binding below, so a scoped listener keeps the
        // navigator that existed when it was first requested.
        return flowListenerFactory.createFlowListener(injector);
    }

    @Provides
    @ApplicationScope
    public OnBoardingUseCase.OnBoardingManager provideOnBoardingManager(
            Context context,
            Payee payee,
            DataCallback<FlowState> dataCallback
    ) {
        return new DraleRelManager(context, payee, dataCallback);
    }

    @Provides
    public Injector provideInjector(
            final ActivityHolder<BaseActivity> activity
    ) {
        // An anonymous BaseNavigator whose resolve defers to the activity holder's find with the
        // same target and phase. A new navigator is made on every request.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> target, String phase) {
                return activity.find(target, phase);
            }
        };
    }

    @Provides
    public DataCallback<FlowState> provideDataCallback(
            ScreenHolder holder
    ) {
        // ScreenHolder is itself a DataCallback<FlowState>, so it is returned as is.
        return holder;
    }
}
