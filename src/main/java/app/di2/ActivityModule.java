/*
 * Chooses, per request scope, which payment flow object backs each screen contract, keyed by the
 * integer code that the FlowState passed to the constructor returns from getCode().
 * provideBillRepository is the only method here that assigns the four flow fields. The routing
 * providers only return one of those fields, so they see null for any flow it has not yet built
 * for the current code. The remaining providers build repositories, the user profile and an
 * activity-backed navigator from injected collaborators.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import billpay.contract.BeneficiaryContract;
import app.context.Payee;
import app.view.PaymentViews;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.payment.BeneficiaryTransferPresenter;
import app.payment.BillPaymentTask;
import app.payment.SolroTixUseCase;
import app.payment.FeatureFlags;
import app.payment.PayBillUseCase;
import app.transfer2.ConfirmTransferViewModel;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.transfer.viewmodel.TransferSuccessViewModel;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;
import com.morkim.tectonic.usecase.UseCase2;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Source of the routing code; every code-based provider calls getCode() at call time rather
     * than keeping a copy.
     */
    public FlowState dataSource;
    /**
     * The four flow fields start null and are filled by provideBillRepository; codes 80–82, 26, 27
     * and 83 set both primaryFlow and secondaryFlow.
     */
    public SolroTixUseCase primaryFlow;
    public BeneficiaryTransferPresenter secondaryFlow;
    public PayBillUseCase tertiaryFlow;
    public BillPaymentTask alternateFlow;

    public ActivityModule(FlowState dataSource) {
        this.dataSource = dataSource;
    }

    @RequestScope
    @Provides
    public ConfirmTransferViewModel.Actions provideProcessFlow() {
        // Example: after provideBillRepository ran with code 81, this returns the SolroTixUseCase
        // it stored; with code 57 it returns the PayBillUseCase. Code 63 has no branch here and
        // falls through to secondaryFlow.
        int operation = dataSource.getCode();
        if ((operation == 54) || operation == 56) {
            return tertiaryFlow;
        }

        if ((operation == 80) || (operation == 81) || (operation == 82)) {
            return primaryFlow;
        }

        if ((operation == 26) || (operation == 27)) {
            return primaryFlow;
        }

        if (operation == 83) {
            return primaryFlow;
        }

        if (operation == 57) {
            return tertiaryFlow;
        }

        return secondaryFlow;
    }

    @RequestScope
    @Provides
    public DataCallback<FlowState> provideTransactionFlow() {
        int operation = dataSource.getCode();
        if ((operation == 54) || operation == 56) {
            return tertiaryFlow;
        }

        if ((operation == 80) || (operation == 81) || (operation == 82)) {
            return primaryFlow;
        }

        if ((operation == 26) || (operation == 27)) {
            return primaryFlow;
        }

        if (operation == 57) {
            return tertiaryFlow;
        }

        // Unlike provideProcessFlow and provideFlowStep, this also routes code 63, to the
        // BillPaymentTask. For that to compile, each flow field type must implement
        // DataCallback<FlowState>.
        if (operation == 63) {
            return alternateFlow;
        }

        if (operation == 83) {
            return primaryFlow;
        }

        return secondaryFlow;
    }

    @RequestScope
    @Provides
    public TransferSuccessViewModel.Actions provideFlowStep() {
        int operation = dataSource.getCode();
        if ((operation == 54) || operation == 56) {
            return tertiaryFlow;
        }

        if ((operation == 80) || (operation == 81) || (operation == 82)) {
            return primaryFlow;
        }

        if ((operation == 26) || (operation == 27)) {
            return primaryFlow;
        }

        if (operation == 57) {
            return tertiaryFlow;
        }

        if (operation == 83) {
            return primaryFlow;
        }

        return secondaryFlow;
    }

    @RequestScope
    @Provides
    public PaymentViews.TransferFormView provideResultFlow() {
        int operation = dataSource.getCode();
        if ((operation == 54) || operation == 56) {
            return tertiaryFlow;
        }

        if (operation == 57) {
            return tertiaryFlow;
        }

        if (operation == 63) {
            return alternateFlow;
        }

        // Codes 80–83, 26 and 27 have no branch here and reach secondaryFlow. That is the
        // BeneficiaryTransferPresenter provideBillRepository builds alongside primaryFlow for
        // those codes.
        return secondaryFlow;
    }

    @RequestScope
    @Provides
    public TransferBeneficiariesViewModel.TransferActions provideTransferFlow() {
        // Returns secondaryFlow whatever the code. It holds a value after provideBillRepository
        // has taken any branch except those for 54, 56, 57 and 63.
        return secondaryFlow;
    }

    @RequestScope
    @Provides
    public SolroTix.TopUpView provideTopUpFlow() {
        // Returns primaryFlow unconditionally; it is only assigned for codes 80–82, 26, 27 and 83.
        return primaryFlow;
    }

    @RequestScope
    @Provides
    public SolroTixUseCase provideCardFlow(app.payment.ComponentFactory manager, Context context, Injector presenter) {
        // Builds its own SolroTixUseCase and does not store it in primaryFlow, so it need not be
        // the instance provideTopUpFlow returns.
        return manager.createContextHelper(context, presenter);
    }

    @RequestScope
    @Provides
    public BeneficiaryContract.BeneficiaryTransferView provideQrFlow() {
        // Returns tertiaryFlow, which provideBillRepository sets only for codes 54, 56 and 57.
        return tertiaryFlow;
    }

    @RequestScope
    @Provides
    public BillDetailsViewModel.BillFinder provideBillDetailsFlow(BeneficiaryRepository.BeneficiaryStore repository, Context context, Payee clock, DataCallback<FlowState> flow) {
        // The DataCallback<FlowState> argument is bound in this module by provideTransactionFlow,
        // so it is the flow routed for the current code.
        return new BeneficiaryRepository(repository, context, clock, flow);
    }

    @RequestScope
    @Provides
    public TransferPaymentUseCase.TransferAccountsSource provideTransferRepository(ComponentFactory manager, AccountsRepository.AccountStore accountStore, Context context, Payee clock, DataCallback<FlowState> flow, FeatureFlags settings) {
        return manager.createFormManager(accountStore, context, clock, flow, settings);
    }

    @RequestScope
    @Provides
    public TransferPaymentUseCase.TransferPaymentView provideBillRepository(app.payment.ComponentFactory manager, Context context, Injector presenter, UseCase2<FlowState> builder) {
        // Each branch creates the flow object for the code and assigns it to its field before
        // returning it, which is what lets the routing providers above find it. The 80–83, 26 and
        // 27 branches also build secondaryFlow for provideResultFlow and provideTransferFlow.
        int operation = dataSource.getCode();
        if (operation == 54 || operation == 56) {
            return tertiaryFlow = new PayBillUseCase(context, presenter, builder);
        }

        if ((operation == 80) || (operation == 81) || (operation == 82)) {
            primaryFlow = manager.createContextHelper(context, presenter);
            secondaryFlow = new BeneficiaryTransferPresenter(context, presenter);
            return primaryFlow;
        }

        if ((operation == 26) || (operation == 27)) {
            primaryFlow = manager.createContextHelper(context, presenter);
            secondaryFlow = new BeneficiaryTransferPresenter(context, presenter);
            return primaryFlow;
        }

        if (operation == 57) {
            return tertiaryFlow = new PayBillUseCase(context, presenter, builder);
        }

        if (operation == 63) {
            return alternateFlow = new BillPaymentTask(context, presenter, builder);
        }

        if (operation == 83) {
            primaryFlow = manager.createContextHelper(context, presenter);
            secondaryFlow = new BeneficiaryTransferPresenter(context, presenter);
            return primaryFlow;
        }

        // Any other code, zero and negative values included, gets only a
        // BeneficiaryTransferPresenter.
        return secondaryFlow = new BeneficiaryTransferPresenter(context, presenter);
    }

    @RequestScope
    @Provides
    public TransferPaymentUseCase.TransferPaymentDataSource provideRecordRepository(ComponentFactory manager, Context context, Payee clock, Applicant model, DataCallback<FlowState> flow) {
        // The raw code is handed to createTransactionManager unchanged, unlike the other
        // providers, which branch on it here.
        return manager.createTransactionManager(dataSource.getCode(), context, clock, model, flow);
    }

    @RequestScope
    @Provides
    public Applicant provideModel(ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder handler, Context context, FeatureFlags executor) {
        // A session manager is created with the no-op listener just to read the user profile; this
        // module keeps no reference to it.
        return manager.createSessionManager(handler, context, NoOpListener.getInstance(), executor).getUserProfile();
    }

    @RequestScope
    @Provides
    public Injector provideWrappedPresenter(ActivityHolder<BaseActivity> activity) {
        // Anonymous BaseNavigator whose resolve looks the target up in the held activity through
        // find, by the target class and the string key.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> view, String ut) {
                return activity.find(view, ut);
            }
        };
    }
}
