/*
 * Binds the lead-creation screen around one CreateLeadPresenter, which is built from a Context, an
 * Injector and a UiValidation. That presenter is then handed out as
 * StatusContracts.LeadInformationFlow, DataCallback<FlowState>, CreateLead.CreateLeadUi and
 * CreateLead.CreateLeadValidator. The product manager is a ProductApplicationUseCase that receives
 * the DataCallback binding, so its results reach the presenter. The Injector resolves navigation
 * targets through the ActivityHolder.
 */
package app.di4;

import android.content.Context;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.CreateLeadPresenter;
import contracts.StatusContracts;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.CreateLead;
import com.selmelor.dralerel.mfp.ProductApplicationUseCase;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import dagger.Module;
import dagger.Provides;

@Module
public class PriteRixModule {

    @Provides
    @RequestScope
    public CreateLeadPresenter provideCreateLeadPresenter(ComponentFactory manager, Context context, Injector or, FeatureFlags session, UiValidation ui) {
        return new CreateLeadPresenter(context, or, ui);
    }

    @Provides
    @RequestScope
    public CreateLead.CreateLeadProductManager provideProductManager(Context context, DataCallback<FlowState> callback) {
        return new ProductApplicationUseCase(context, callback);
    }

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // The holder goes both to the base navigator and into resolve, which looks targets up in
        // it with the given type and arguments.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String arguments) {
                return activityHolder.find(type, arguments);
            }
        };
    }

    @Provides
    @RequestScope
    public StatusContracts.LeadInformationFlow provideLeadInformationFlow(CreateLeadPresenter presenter) {
        return presenter;
    }

    /**
     * This binding is unscoped, but it only returns the scoped presenter, so within one component
     * it still yields the same object as the other presenter bindings.
     */
    @Provides
    public DataCallback<FlowState> provideDataCallback(CreateLeadPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public CreateLead.CreateLeadUi provideCreateLeadUi(CreateLeadPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public CreateLead.CreateLeadValidator provideCreateLeadValidator(CreateLeadPresenter presenter) {
        return presenter;
    }
}
