/*
 * Supplies the request-transfer bindings. One TransferFlow per scope, built on an activity-backed
 * Injector, serves as the transfer UI, the flow data callback and the request view. The accounts
 * manager is made by the ComponentFactory from the account store, context, payee, that callback
 * and the flags. Because every method is @RequestScope, each binding is created once per component
 * instance.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.di.RequestScope;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;
import app.card.flow.TransferFlow;
import app.usecase2.RequestTransfer;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class RequestTransferModule {
    /**
     * Read by provideTransferView; a null state there throws NullPointerException.
     */
    public FlowState flowState;

    public RequestTransferModule(FlowState flowState) {
        this.flowState = flowState;
    }

    @RequestScope
    @Provides
    public RequestTransfer.AccountsManager provideTransferPresenter(ComponentFactory factory, AccountStore featureFlags, Context context, Payee payee, DataCallback<FlowState> flowSession, FeatureFlags flags) {
        // The cast throws ClassCastException if createFormManager returns something other than a
        // RequestTransfer.AccountsManager.
        return (RequestTransfer.AccountsManager) factory.createFormManager(featureFlags, context, payee, flowSession, flags);
    }

    @RequestScope
    @Provides
    public RequestTransfer.RequestTransferUi provideTransferView(TransferFlow transferFlow) {
        // prepare runs only when the UI binding is first requested, because the scope caches the
        // result. The two methods below hand out the same TransferFlow without making this call.
        flowState.prepare();
        return transferFlow;
    }

    @RequestScope
    @Provides
    public DataCallback<FlowState> provideTransferSession(TransferFlow transferFlow) {
        return transferFlow;
    }

    @RequestScope
    @Provides
    public TransferRequest.TransferRequestView provideTransferRequest(TransferFlow transferFlow) {
        return transferFlow;
    }

    @RequestScope
    @Provides
    public TransferFlow provideTransferModel(Injector context) {
        return new TransferFlow(context);
    }

    @RequestScope
    @Provides
    public Injector provideTransferContext(ActivityHolder<BaseActivity> contractContextHolder) {
        // Delegates target lookups to the activity holder.
        return new BaseNavigator<BaseActivity>(contractContextHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> it, String f) {
                return contractContextHolder.find(it, f);
            }
        };
    }
}
