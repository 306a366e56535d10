/*
 * Adapts the beneficiary presenter to the bill flow: bill-specific views come from the injected
 * factory and are driven by flow callbacks. saveBeneficiary notifies the lookup callback and runs
 * flow state 62. When that run finishes, the saved beneficiary is opened in the entry view whether
 * it succeeded or failed. The method then asks the runner under SAVE_KEY using the detail view.
 * attach must run before saveBeneficiary, because it creates lookupAction. handleError, onLoaded
 * and onFailed forward to the detail view only once it exists.
 */
package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;

import javax.inject.Inject;

import app.context.CodeLabel;
import app.flow2.FlowState;
import billpay.contract.BillContract;
import app.billpayment.callback.CountryContracts;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;

public class BillBeneficiaryPresenter extends BeneficiaryPresenter implements BillContract.BillAttachListener {

    /**
     * Created lazily by createBeneficiary and null until then, which is why every callback
     * null-checks it.
     */
    public BillContract.BillDetailView beneficiaryUseCase;

    @Inject
    public BillBeneficiaryPresenter(Context context, Injector injector, Payee payee, UseCase2 useCase2) {
        // The context is accepted but neither stored nor passed to the superclass.
        super(injector, payee, useCase2);
    }

    @Override
    public void saveBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException {
        lookupAction.onBeneficiarySaved(beneficiary);
        // Both callbacks do the same thing, so the entry view opens whatever the outcome. The
        // entry action is created by the first callback and reused afterwards.
        useCase.execute(FlowState.of(62), new UseCaseCallback() {
            @Override
            public void onSuccess(Object data, Object item) {
                if (saveAction == null) {
                    saveAction = (CountryContracts.CountryActions) factory.create(BillContract.BillEntryContract.class);
                }
                saveAction.openBeneficiary(beneficiary);
            }

            @Override
            public void onFailure(Object item) {
                if (saveAction == null) {
                    saveAction = (CountryContracts.CountryActions) factory.create(BillContract.BillEntryContract.class);
                }
                saveAction.openBeneficiary(beneficiary);
            }
        });

        // The view passed here is whatever createBeneficiary has stored.
        runner.ask(this, beneficiaryUseCase, SAVE_KEY);
    }

    @Override
    public void validateBeneficiary(Beneficiary beneficiary, List<Beneficiary> existingBeneficiaries) {

    }

    @Override
    public Beneficiary createBeneficiary(List<Country> originCountries, List<CodeLabel> relationships) {
        if (beneficiaryUseCase == null) {
            // Both lists are ignored; the bill comes from the detail view, which is created once
            // and reused.
            beneficiaryUseCase = factory.create(BillContract.BillDetailView.class);
        }
        return beneficiaryUseCase.getBill();
    }

    @Override
    public void onLoaded(FlowState request) {
        if (beneficiaryUseCase != null) {
            beneficiaryUseCase.onStop2();
        }
    }

    @Override
    public void attachListener(NavigationTarget listener) {
        attachView(listener);
    }

    @Override
    public void handleError(Exception e) {
        if (beneficiaryUseCase != null) {
            beneficiaryUseCase.onError2(e);
        }

        // The runner is aborted first, and then onLoaded calls onStop2 on the detail view for the
        // current request.
        runner.abort();
        onLoaded(currentRequest);
    }

    @Override
    public void attach(FlowState request, Presenter executor) {
        super.attach(request, executor);

        // Recreated on every attach, replacing the previous callback.
        lookupAction = factory.create(CountryContracts.CountryCallback.class);
    }

    @Override
    public void onFailed(FlowState request) {
        if (beneficiaryUseCase != null) {
            beneficiaryUseCase.onStart2();
        }
    }

}
