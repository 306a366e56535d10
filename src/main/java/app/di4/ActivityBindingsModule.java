/*
 * Supplies the card-apply flow's request-scoped objects: an Injector that looks targets up in the
 * ActivityHolder, the CardApplyFlow built on that Injector, and two use-case managers. Data runs
 * from each CardApplyUseCase back through the DataCallback, which is the same CardApplyFlow, so
 * use-case results reach the object that also serves the UI and navigation roles.
 */
package app.di4;

import app.card.flow.CardApplyFlow;
import app.card.flow.IdScanPresenter;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.manager.CardApplyUseCase;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.selmelor.dralerel.uc.STPApplyCard;
import com.bridenix.ui.BaseActivity;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.kyc.KycContracts;
import contracts.DocumentContracts;

import dagger.Module;
import dagger.Provides;

/**
 * Request-scoped bindings for the card flow. One CardApplyFlow serves as the DataCallback,
 * the StpFlowNavigator and the StpApplyCardUi.
 */
@Module
public class ActivityBindingsModule {

    @Provides @RequestScope
    public Injector provideActivityRouter(final ActivityHolder<BaseActivity> holder) {
        // The anonymous subclass answers resolve by asking the holder for the target class and
        // tag; holder is final so the subclass can capture it.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> key, String tag) {
                return holder.find(key, tag);
            }
        };
    }

    @Provides @RequestScope
    public DataCallback<FlowState> provideEventBus(CardApplyFlow cardFlow) {
        return cardFlow;
    }

    @Provides @RequestScope
    public KycContracts.Repository provideCallback(IdScanPresenter idScanPresenter) {
        return idScanPresenter;
    }

    @Provides @RequestScope
    public DocumentContracts.StpFlowNavigator provideListener(CardApplyFlow cardFlow) {
        return cardFlow;
    }

    @Provides @RequestScope
    public STPApplyCard.StpApplyCardUi provideStepListener(CardApplyFlow cardFlow) {
        return cardFlow;
    }

    /**
     * Each manager binding builds its own CardApplyUseCase, so the DfKycEmirateManager and the
     * StpApplyCardManager are two separate objects that report to one shared DataCallback.
     */
    @Provides @RequestScope
    public DfKycEmirate.DfKycEmirateManager provideApplyCardCallback(android.content.Context context, Payee settings, DataCallback<FlowState> session) {
        return new CardApplyUseCase(context, settings, session);
    }

    @Provides @RequestScope
    public STPApplyCard.StpApplyCardManager provideApplyCardListener(android.content.Context context, Payee settings, DataCallback<FlowState> session) {
        return new CardApplyUseCase(context, settings, session);
    }

    /**
     * Its Injector comes from provideActivityRouter, so the flow navigates through the same
     * ActivityHolder lookup.
     */
    @Provides @RequestScope
    public CardApplyFlow provideAccountManager(Injector injector) {
        return new CardApplyFlow(injector);
    }
}
