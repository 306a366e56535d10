/*
 * Drives a beneficiary form through a validation view that it obtains from the Injector on attach.
 * Progress and error events are forwarded to that view as onStart2, onStop2 and onError2.
 * Completion or abort drops the view, so later calls need a fresh attach. The presenter also
 * builds a BeneficiaryDraft from a beneficiary and the view's message.
 */
package app.payment;

import app.billpayment.callback.ValidationContracts;
import app.context.BeneficiaryDraft;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import com.morkim.tectonic.usecase.Presenter;
import javax.inject.Inject;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.SaveBeneficiaryUseCase;

public class BeneficiaryFormPresenter implements SaveBeneficiaryUseCase.SaveBeneficiaryView<FlowState>,
        SaveBeneficiaryUseCase.BeneficiarySubmitter<FlowState>, ValidationContracts.ValidationActions, DataCallback<FlowState> {
    public final Injector viewModelFactory;
    public ValidationContracts.ValidationView<Beneficiary> view;

    @Inject
    public BeneficiaryFormPresenter(Injector viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void showProgress() {
        view.onStart2();
    }

    @Override
    public void showError(Exception e) {
        view.onError2(e);
    }

    @Override
    public void onFailed(FlowState request) {
        // A failed load is routed to showProgress, so the view receives onStart2 here, not
        // onError2.
        showProgress();
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean positive) {

    }

    @Override
    public void onItemUpdated(FlowState request, int index) {

    }

    @Override
    public void onComplete(FlowState request) {
        // With the view cleared, calls such as hideProgress or getBeneficiary need another attach
        // first, and that attach creates a new view.
        this.view = null;
    }

    @Override
    public void onAbort(FlowState request) {
        this.view = null;
    }

    @Override
    public void onLoaded(FlowState request) {
        hideProgress();
    }

    @Override
    public void hideProgress() {
        view.onStop2();
    }

    @Override
    public void attach(FlowState request, Presenter useCase) {
        if (view == null) {
            // The view is created only when none is held, so repeated attach calls keep the same
            // view until complete or abort.
            view = viewModelFactory.create(ValidationContracts.ValidationView.class);
        }
    }

    @Override
    public void displayBeneficiary(Beneficiary beneficiary) {
        // A new callback is requested from the factory on each call and is not kept. The
        // beneficiary goes to that callback and then to the attached view.
        ValidationContracts.ValidationCallback repository =
                viewModelFactory.create(ValidationContracts.ValidationCallback.class);
        repository.showBeneficiary(beneficiary);
        view.showBeneficiary(beneficiary);
    }

    @Override
    public Beneficiary getBeneficiary() {
        // Reads the selection from the attached view, so attach must have run.
        return view.getSelectedBeneficiary();
    }

    @Override
    public BeneficiaryDraft createPaymentRequest(Beneficiary beneficiary) {
        BeneficiaryDraft data = new BeneficiaryDraft(beneficiary);
        // The name is read from the view when the draft is built, so the view must be
        // attached at that point.
        data.name = view.getMessage();
        return data;
    }

    @Override
    public void submit(BeneficiaryDraft beneficiary) {

    }
}
