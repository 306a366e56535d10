/*
 * Declares request-scoped bindings around one BalanceUseCase: an app.payment ComponentFactory
 * builds it from an Injector over the activity holder, and that same object is exposed as
 * AccountPresenter, DataCallback<FlowState> and View2. A com.bridenix.manager ComponentFactory
 * builds the AccountsManager, whose DataCallback<FlowState> argument is that same BalanceUseCase.
 */
package app.di2;

import android.content.Context;

import app.payment.BalanceUseCase;
import app.payment.FeatureFlags;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;
import app.flow2.FlowState;
import app.context.Payee;
import app.view.AccountViews.AccountPresenter;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.RedeemRewards.AccountsManager;
import app.usecase.RedeemRewards.View2;
import app.usecase.DataCallback;
import app.di.RequestScope;

@Module
public class SyncModule {

    /**
     * Requesting AccountsManager builds the BalanceUseCase, and with it the Injector, first,
     * because the store argument resolves through provideSource.
     */
    @Provides
    @RequestScope
    public AccountsManager provideSyncController(ComponentFactory factory, AccountStore source, Context context,
                                          Payee options, DataCallback<FlowState> store, FeatureFlags storage) {
        return factory.createFormManager(source, context, options, store, storage);
    }

    @Provides
    @RequestScope
    public BalanceUseCase provideRepository(app.payment.ComponentFactory factory, Injector binder) {
        return factory.createHelper(binder);
    }

    @Provides
    @RequestScope
    public Injector provideActivityBinder(ActivityHolder<BaseActivity> holder) {
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clz, String id) {
                return holder.find(clz, id);
            }
        };
    }

    @Provides
    @RequestScope
    public AccountPresenter provideHandler(BalanceUseCase presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideSource(BalanceUseCase presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public View2 provideSink(BalanceUseCase presenter) {
        return presenter;
    }
}
