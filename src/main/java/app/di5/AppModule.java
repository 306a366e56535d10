/*
 * Supplies the per-activity bindings for the components that install this module: two stores read
 * from AppStores, a step listener built by a ComponentFactory, and two DraleRelEtbManager objects
 * exposed under different interfaces. Each @PerActivityScope method runs at most once per
 * component instance and its result is reused. The navigator and the DataCallback<FlowState> store
 * are unscoped, so every request resolves them again.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import com.selmelor.dralerel.manager.DraleRelEtbManager;
import com.bridenix.ui.BaseActivity;
import app.di.PerActivityScope;
import app.di3.AppStores;
import contracts.ActionContracts;
import contracts.ViewContracts;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.EmptyStepListener;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.ScreenBinder;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase;
import app.usecase2.OnBoardingUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    @PerActivityScope
    public ViewContracts.ApplyCardFlowController provideTheme() {
        // Read from AppStores on the first request in a component; later requests in that
        // component get the cached object.
        return AppStores.applyCardFlow.get();
    }

    @Provides
    @PerActivityScope
    public EmptyStepListener provideCoordinator(ComponentFactory factory, Injector injector) {
        // ComponentFactory is not bound here, so it comes from elsewhere in the component's graph.
        // The injector comes from the unscoped provideNavigator, but because this binding is
        // scoped, the listener is made once per component.
        return factory.createStepListener(injector);
    }

    /**
     * Builds its own DraleRelEtbManager. The one from provideAuthManager is a separate object,
     * even within one component.
     */
    @Provides
    @PerActivityScope
    public OnBoardingUseCase.OnBoardingManager provideSessionManager(Context context, Payee payee, DataCallback<FlowState> store) {
        return new DraleRelEtbManager(context, payee, store);
    }

    @Provides
    @PerActivityScope
    public RalbeVioUseCase.EtbManager provideAuthManager(Context context, Payee payee, DataCallback<FlowState> store) {
        return new DraleRelEtbManager(context, payee, store);
    }

    @Provides
    @PerActivityScope
    public ActionContracts.ApplicationModel provideStrings() {
        return AppStores.applicationModel.get();
    }

    @Provides
    public Injector provideNavigator(ActivityHolder<BaseActivity> activity) {
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String arg) {
                return activity.find(type, arg);
            }
        };
    }

    @Provides
    public DataCallback<FlowState> provideTokenStore(ScreenBinder sessionStore) {
        return sessionStore;
    }
}
