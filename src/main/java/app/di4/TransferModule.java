/*
 * Wires the service-request screen around one PhoneTransferFlow, which is built from a Context, an
 * Injector and a UiValidation. That flow is then returned as the AccountPresenter, the
 * DataCallback<FlowState>, the RequestServiceUi and the RequestValidator. The
 * ServiceRequestManager is a ServiceRequestUseCase given that DataCallback, so request results
 * reach the flow. The Injector looks navigation targets up in the ActivityHolder.
 */
package app.di4;

import android.content.Context;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.PhoneTransferFlow;
import app.dralerel.callbacks.AccountContracts;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.RequestService;
import com.selmelor.dralerel.mfp.ServiceRequestUseCase;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import app.payment.FeatureFlags;
import dagger.Module;
import dagger.Provides;

@Module
public class TransferModule {
    @Provides
    @RequestScope
    public PhoneTransferFlow providePhoneTransferFlow(ComponentFactory manager, Context context, Injector or, FeatureFlags session, UiValidation ui) {
        return new PhoneTransferFlow(context, or, ui);
    }

    @Provides
    @RequestScope
    public RequestService.ServiceRequestManager provideServiceRequestManager(Context context, DataCallback<FlowState> callback) {
        return new ServiceRequestUseCase(context, callback);
    }

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // The same holder is given to the base navigator and used by resolve, which passes the
        // type and arguments through unchanged.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String arguments) {
                return activityHolder.find(type, arguments);
            }
        };
    }

    @Provides
    @RequestScope
    public AccountContracts.AccountPresenter provideAccountPresenter(PhoneTransferFlow flow) {
        return flow;
    }

    /**
     * This binding is unscoped, yet it returns the scoped flow, so callers in one component still
     * get the same PhoneTransferFlow.
     */
    @Provides
    public DataCallback<FlowState> provideDataCallback(PhoneTransferFlow flow) {
        return flow;
    }

    @Provides
    @RequestScope
    public RequestService.RequestServiceUi provideRequestServiceUi(PhoneTransferFlow flow) {
        return flow;
    }

    @Provides
    @RequestScope
    public RequestService.RequestValidator provideRequestValidator(PhoneTransferFlow flow) {
        return flow;
    }
}
