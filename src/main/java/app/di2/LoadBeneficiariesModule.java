/*
 * Supplies request-scoped bindings. One ReceiptPresenter, built from an Injector, is exposed as
 * the list presenter, the FlowState callback and the beneficiaries view. A BeneficiaryRepository
 * is exposed as the bill finder. The Injector is a BaseNavigator that delegates lookups to the
 * activity holder. The beneficiaries source is a new BeneficiaryRepository built from the store,
 * context, payee and the presenter-backed callback, so it depends on ReceiptPresenter through
 * DataCallback.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ReceiptPresenter;
import app.usecase.DataCallback;
import app.view.BillListViews;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.LoadBeneficiariesUseCase;

@Module
public class LoadBeneficiariesModule {
    @Provides
    @RequestScope
    public LoadBeneficiariesUseCase.BeneficiariesSource provideBeneficiariesSource(BeneficiaryRepository.BeneficiaryStore store, Context context, Payee payee, DataCallback<FlowState> callback) {
        return new BeneficiaryRepository(store, context, payee, callback);
    }

    @Provides
    @RequestScope
    public ReceiptPresenter provideReceiptPresenter(Injector navigator) {
        return new ReceiptPresenter(navigator);
    }

    @Provides
    @RequestScope
    public Injector provideInjector(ActivityHolder<BaseActivity> activity) {
        // The anonymous navigator captures the holder that was passed in at provision time.
        // Because the binding is request-scoped, that holder is kept for the lifetime of the
        // scope.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> navigationTargetClass, String string) {
                // Forwards the target class and string unchanged to activity.find. The generic
                // result type S is whatever find returns for the caller.
                return activity.find(navigationTargetClass, string);
            }
        };
    }

    @Provides
    @RequestScope
    public BillDetailsViewModel.BillFinder provideBillFinder(BeneficiaryRepository repository) {
        // Returns the injected repository itself without wrapping it, so the finder and the
        // repository are the same object.
        return repository;
    }

    @Provides
    @RequestScope
    public BillListViews.ListPresenter provideListPresenter(ReceiptPresenter presenter) {
        // Each of the three ReceiptPresenter-based bindings returns the presenter argument itself,
        // so within one scope they share that single instance.
        return presenter;
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(ReceiptPresenter receiptPresenter) {
        return receiptPresenter;
    }

    @Provides
    @RequestScope
    public LoadBeneficiariesUseCase.BeneficiariesView provideBeneficiariesView(ReceiptPresenter receiptPresenter) {
        return receiptPresenter;
    }
}
