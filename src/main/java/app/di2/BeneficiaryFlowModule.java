package app.di2;

import android.content.Context;

import app.billpayment.callback.BillPaymentContracts;
import app.context.Payee;
import app.di.AppScope;
import app.flow2.FlowState;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.payment.BeneficiaryFlowController;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * One BeneficiaryFlowController per component backs the presenter, view, submitter and DataCallback
 * bindings below, so all four are the same object.
 */
@Module
public class BeneficiaryFlowModule {
    @Provides
    @AppScope
    public SaveBeneficiaryUseCase.BeneficiaryUpdater provideBeneficiaryUpdater(BeneficiaryRepository.BeneficiaryStore networkService,
                                                                               Context context, Payee settingsStore, DataCallback<FlowState> eventSink) {
        // When this module's DataCallback binding is used, the eventSink passed here is that same
        // flow controller.
        return new BeneficiaryRepository(networkService, context, settingsStore, eventSink);
    }

    @Provides
    @AppScope
    public BeneficiaryFlowController provideDataSource(Context context, Navigator navigator) {
        return new BeneficiaryFlowController(navigator);
    }

    @Provides
    @AppScope
    public BillPaymentContracts.BillPresenter provideFacade(BeneficiaryFlowController context) {
        return context;
    }

    @Provides
    @AppScope
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        // lookup goes to the same holder passed to the constructor, so navigation and lookup
        // always use one ActivityHolder.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String key) {
                return activityHolder.find(targetClass, key);
            }
        };
    }

    @Provides
    @AppScope
    public SaveBeneficiaryUseCase.SaveBeneficiaryView provideView(BeneficiaryFlowController context) {
        return context;
    }

    @Provides
    @AppScope
    public SaveBeneficiaryUseCase.BeneficiarySubmitter provideSessionBinding(BeneficiaryFlowController context) {
        return context;
    }

    /**
     * Every consumer of DataCallback<FlowState> in a component built with this module receives the
     * flow controller.
     */
    @Provides
    @AppScope
    public DataCallback<FlowState> provideListener(BeneficiaryFlowController context) {
        return context;
    }
}
