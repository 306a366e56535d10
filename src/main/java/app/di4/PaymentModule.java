/*
 * Supplies request-scoped card setup objects: a navigator over the current activity holder, one
 * CardSetupPresenter from app.payment.ComponentFactory, and the loader service. The view, transfer
 * and callback bindings return that scoped presenter unchanged, so every consumer in one component
 * shares it.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import app.di.RequestScope;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.CardSetupUseCase.CardSetupService;
import lib.ibm.uc.CardSetupUseCase.CardSetupView;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.CardSetupPresenter;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.view.TransferViews.TransferPresenter;

/**
 * Request-scoped payment wiring. One CardSetupPresenter serves as DataCallback, CardSetupView and
 * TransferPresenter.
 */
@Module
public class PaymentModule {
    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // resolve forwards the screen class and action to activityHolder.find, so the holder
        // decides how screens are looked up.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> screen, String action) {
                return activityHolder.find(screen, action);
            }
        };
    }

    @Provides
    @RequestScope
    public CardSetupPresenter provideCardPresenter(app.payment.ComponentFactory presenterFactory, Context context, Injector navigator, FeatureFlags helper) {
        // @RequestScope means createContextPresenter runs once per component, and later requests
        // reuse the result.
        return presenterFactory.createContextPresenter(context, navigator);
    }

    /**
     * This binding is unscoped, but it returns the scoped presenter, so each injection still sees
     * the same object.
     */
    @Provides
    public DataCallback<FlowState> provideDataCallback(CardSetupPresenter presenter) {
        return presenter;
    }

    /**
     * The loader reports through the DataCallback, which is that same CardSetupPresenter.
     */
    @Provides
    @RequestScope
    public CardSetupService provideCardSetupService(ComponentFactory componentFactory, AccountStore accountStore, DataCallback<FlowState> flowController) {
        return componentFactory.createLoader(accountStore, flowController);
    }

    @Provides
    @RequestScope
    public CardSetupView provideCardSetupView(CardSetupPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public TransferPresenter provideTransferPresenter(CardSetupPresenter presenter) {
        return presenter;
    }
}
