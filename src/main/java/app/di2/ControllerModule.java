/*
 * Binds the card-adding screen for one request scope. provideUseCase asks
 * app.payment.ComponentFactory for a CardPresenter wired to the flow's UseCase2, the Injector from
 * provideRouter and a UiValidation, and the other presenter bindings return that one object.
 * provideSession builds the AddCard.CardManager from the manager-side ComponentFactory and gives
 * it the account store and the same presenter as its DataCallback, so loader results report back
 * to the presenter.
 */
package app.di2;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.CardPresenter;
import app.usecase.DataCallback;
import app.view.CardViews;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.AddCard;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

/**
 * Request-scoped bindings for adding a card. The CardPresenter built by app.payment.ComponentFactory is also
 * exposed as CardViews.CardPresenter, DataCallback, CardActions and CardValidator.
 */
@Module
public class ControllerModule {
    @Provides
    @RequestScope
    public CardViews.CardPresenter provideController(CardPresenter cardPresenter) {
        return cardPresenter;
    }

    @Provides
    @RequestScope
    public CardPresenter provideUseCase(app.payment.ComponentFactory flow, UseCase2<FlowState> useCase, Injector callbacks, UiValidation uiValidation) {
        return flow.createCardPresenter(useCase, callbacks, uiValidation);
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideRepository(CardPresenter cardPresenter) {
        return cardPresenter;
    }

    @Provides
    @RequestScope
    public Injector provideRouter(ActivityHolder<BaseActivity> holder) {
        // Resolves navigation targets through the activity holder.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String payload) {
                // Every lookup goes through the holder captured when this binding was created.
                return holder.find(targetClass, payload);
            }
        };
    }

    @Provides
    @RequestScope
    public AddCard.CardManager provideSession(ComponentFactory cardStore, AccountsRepository.AccountStore dataCallback, DataCallback<FlowState> useCaseReporter) {
        return cardStore.createLoader(dataCallback, useCaseReporter);
    }

    @Provides
    @RequestScope
    public AddCard.CardActions provideReporter(CardPresenter cardPresenter) {
        return cardPresenter;
    }

    @Provides
    @RequestScope
    public AddCard.CardValidator provideLogger(CardPresenter cardPresenter) {
        return cardPresenter;
    }
}
