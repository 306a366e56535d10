/*
 * Wires a request scope around two objects: a BeneficiaryRepository built from a store, a Context,
 * a Payee and a flow callback, and a CardTransferController built from the navigation Injector.
 * The remaining methods re-expose those two objects under narrower interface types. Because each
 * method is @RequestScope, every interface resolves to the same object within one component. The
 * repository's DataCallback<FlowState> input is the controller itself, so Dagger must build the
 * Injector and the controller before the repository.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;
import app.usecase.DataCallback;
import dagger.Module;
import dagger.Provides;
import app.flow2.FlowState;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;
import app.payment.CardTransferController;
import app.billpayment.callback.ReceiptContracts;

@Module
public class BillDetailsModule {

    @Provides
    @RequestScope
    public BeneficiaryRepository provideMfpService(BeneficiaryRepository.BeneficiaryStore store, Context context,
            Payee manager, DataCallback<FlowState> flow) {
        return new BeneficiaryRepository(store, context, manager, flow);
    }

    @Provides
    @RequestScope
    public CardTransferController provideSessionStore(Injector navigator) {
        return new CardTransferController(navigator);
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        // The anonymous BaseNavigator answers resolve by delegating to the same ActivityHolder it
        // was constructed with. The parameter is final so the anonymous class can capture it.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clazz, String action) {
                return activityHolder.find(clazz, action);
            }
        };
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.BeneficiaryUpdater provideAuthService(BeneficiaryRepository repository) {
        // Hands back the scoped repository as a BeneficiaryUpdater, so updates and bill lookups
        // reach one shared repository rather than separate objects.
        return repository;
    }

    @Provides
    @RequestScope
    public BillDetailsViewModel.BillFinder provideBillDetailsService(BeneficiaryRepository repository) {
        return repository;
    }

    @Provides
    @RequestScope
    public ReceiptContracts.ReceiptPresenter provideSessionHolder(CardTransferController controller) {
        // The controller also serves as ReceiptPresenter, DataCallback<FlowState>,
        // SaveBeneficiaryView and BeneficiarySubmitter. Each of these methods returns the same
        // scoped instance, so state set through one interface is visible through the others.
        return controller;
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideUseCaseHolder(CardTransferController controller) {
        return controller;
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.SaveBeneficiaryView provideWelcomeService(CardTransferController controller) {
        return controller;
    }

    @Provides
    @RequestScope
    public SaveBeneficiaryUseCase.BeneficiarySubmitter provideInitService(CardTransferController controller) {
        return controller;
    }
}
