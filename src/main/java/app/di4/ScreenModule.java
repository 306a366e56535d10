package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import app.dralerel.callbacks.OwnCardContracts;
import dagger.Module;
import dagger.Provides;
import app.di.RequestScope;
import app.card.flow.CardPresenter;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase2.PriteRixUseCase;

/**
 * CardPresenter is request-scoped, so the DataCallback, PriteRixView and OwnCardPresenter
 * bindings all return the one presenter of a component instance.
 */
@Module
public class ScreenModule {

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideFlowCallback(CardPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String key) {
                return activityHolder.find(type, key);
            }
        };
    }

    @Provides
    @RequestScope
    public PriteRixUseCase.PriteRixView providePriteRixView(CardPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public OwnCardContracts.OwnCardPresenter provideOwnCardPresenter(CardPresenter presenter) {
        return presenter;
    }

    /**
     * The presenter takes the UseCase2 flow callback, not the DataCallback bound above, so building it
     * does not loop back through provideFlowCallback.
     */
    @Provides
    @RequestScope
    public CardPresenter provideCardPresenter(Injector injector, UseCase2<FlowState> flowCallback) {
        return new CardPresenter(injector, flowCallback);
    }

    /**
     * This DataCallback resolves through provideFlowCallback to the same CardPresenter, so the
     * manager reports into that presenter.
     */
    @Provides
    @RequestScope
    public PriteRixUseCase.CardsManager provideCardsManager(Context context, DataCallback<FlowState> callback) {
        return new com.selmelor.dralerel.manager.PriteRixManager(context, callback);
    }
}
