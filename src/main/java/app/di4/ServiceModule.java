/*
 * Supplies the onboarding bindings for one request scope. A single ScreenHolder, built on an
 * Injector that looks targets up through the activity holder, stands in as the application model,
 * the flow data callback and the onboarding UI. The onboarding and update managers both receive
 * that DataCallback, so they report into the same ScreenHolder, and each binding is created once
 * per component instance.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.di.RequestScope;
import app.flow2.FlowState;
import contracts.ActionContracts;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;
import app.card.flow.ScreenHolder;
import app.update2.AppUpdateHolder;
import app.update.di.AppUpdater;
import app.usecase2.OnBoardingUseCase;

import com.selmelor.dralerel.manager.DraleRelManager;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {
    @RequestScope
    @Provides
    public Injector provideActivityContext(ActivityHolder<BaseActivity> contextHolder) {
        // Delegates target lookups to the activity holder.
        return new BaseNavigator<BaseActivity>(contextHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> it, String f) {
                return contextHolder.find(it, f);
            }
        };
    }

    @RequestScope
    @Provides
    public ActionContracts.ApplicationModel provideSessionHolder(ScreenHolder contract) {
        return contract;
    }

    @RequestScope
    @Provides
    public DataCallback<FlowState> provideSession(ScreenHolder contract) {
        return contract;
    }

    @RequestScope
    @Provides
    public ScreenHolder provideContractService(Injector context) {
        // Built once per scope; the three methods that take a ScreenHolder hand back this instance
        // unchanged.
        return new ScreenHolder(context);
    }

    @RequestScope
    @Provides
    public OnBoardingUseCase.OnBoardingUi provideSessionCallbacks(ScreenHolder contract) {
        return contract;
    }

    @RequestScope
    @Provides
    public OnBoardingUseCase.OnBoardingManager provideTransferService(Context context, Payee builder, DataCallback<FlowState> session) {
        // The session passed here is the ScreenHolder itself, through provideSession.
        return new DraleRelManager(context, builder, session);
    }

    @RequestScope
    @Provides
    public OnBoardingUseCase.OnBoardingUpdateManager provideSessionService(Context context, AppUpdateHolder clientDelegate, DataCallback<FlowState> session) {
        return new AppUpdater(context,  clientDelegate, session);
    }
}
