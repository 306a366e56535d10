/*
 * Coordinates a beneficiary transfer through a details view, a confirmation view and a beneficiary
 * callback, all obtained from the Injector. showProgress creates the details view and loads the
 * beneficiary. validateBeneficiary checks the number. showBeneficiary saves the beneficiary and
 * asks for confirmation under CONFIRM_REQUEST_ID, which submit completes. save replies the
 * collected values under their own ids, and the label getters read them back. clear finishes both
 * views on completion or abort.
 */
package app.payment;

import android.content.Context;

import com.bridenix.AppResources;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Currency;
import java.util.UUID;

import javax.inject.Inject;

import app.billpayment.callback.BeneficiaryContracts;
import app.billpayment.callback.PaymentContracts;
import app.context.CodeLabel;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.ActivateBeneficiary;
import app.usecase.DataCallback;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.uc.ValidationException;

public class TransferPresenter implements ActivateBeneficiary.ActivateBeneficiaryView<FlowState>,
        ActivateBeneficiary.BeneficiaryValidator<FlowState>, PaymentContracts.PaymentActions,
        DataCallback<FlowState> {
    /**
     * The six ids come from InstanceIdStore keys 2 to 7. Each reply, ask or complete is matched
     * with a result call that uses the same id.
     */
    public static final UUID BENEFICIARY_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(2, TransferPresenter.class);
    public static final UUID TRANSFER_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(3, TransferPresenter.class);
    public static final UUID CONFIRM_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(4, TransferPresenter.class);
    public static final UUID FIELD_ONE_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(5, TransferPresenter.class);
    public static final UUID FIELD_TWO_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(6, TransferPresenter.class);
    public static final UUID FIELD_THREE_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(7, TransferPresenter.class);
    public final Injector viewModelFactory;
    public Beneficiary beneficiary;
    public BeneficiaryContracts.BeneficiaryCallback beneficiaryRepository;
    public BeneficiaryContracts.BeneficiaryView detailsView;
    public BeneficiaryContracts.BeneficiaryActions confirmView;
    public Context context;
    public Presenter usecase;
    public FlowState request;

    @Inject
    public TransferPresenter(Context context, Injector viewModelFactory) {
        this.context = context;
        this.viewModelFactory = viewModelFactory;
        // The field has no initializer, so it is always null here, and each presenter creates its
        // callback once.
        if (beneficiaryRepository == null)
            beneficiaryRepository = viewModelFactory.create(BeneficiaryContracts.BeneficiaryCallback.class);
    }

    @Override
    public void validateBeneficiary(Beneficiary beneficiary) throws ValidationException {
        int errors = 0;
        // A null number counts as empty. For example, "1234567" sets bit 2 and throws
        // ValidationException(2), while "12345678" passes.
        errors |= (beneficiary.getNumber() == null ? "" : beneficiary.getNumber()).length() < 8
                ? 2 : 0;

        if (errors != 0) throw new ValidationException(errors);

    }

    @Override
    public void onLoaded(FlowState request) {
        // The details view must exist, which means showProgress must have run first.
        detailsView.onStop2();
    }

    @Override
    public void showBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException {
        if (confirmView == null) {
            confirmView = viewModelFactory.create(BeneficiaryContracts.BeneficiaryActions.class);
        }
        // The dialog shows the parameter, which is also what gets saved.
        confirmView.updateBeneficiary(beneficiary,
                context.getString(AppResources.StringRes.confirm_title),
                context.getString(AppResources.StringRes.confirm_message),
                AppResources.Drawable2.confirm_icon);
        beneficiaryRepository.save(beneficiary);
        // The confirmation view is created on first use and reused afterwards. The beneficiary is
        // saved before the use case is asked to confirm.
        usecase.ask(this, confirmView, CONFIRM_REQUEST_ID);
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void attach(FlowState request, Presenter useCase) {
        this.request = request;
        this.usecase = useCase;
    }

    @Override
    public void onUndo(NavigationTarget dialog, boolean cancelled) {
        // When cancelled, the dialog is finished and the details view reference is dropped without
        // calling finishScreen on it. Otherwise progress stops.
        if (cancelled) {
            dialog.finishScreen();
            detailsView = null;
        } else {
            onLoaded(request);
        }
    }

    @Override
    public void showProgress() {
        // Only the first call creates the view and loads the beneficiary from the repository.
        // Later calls do nothing until the view is cleared.
        if (detailsView == null) {
            detailsView = viewModelFactory.create(BeneficiaryContracts.BeneficiaryView.class);
            beneficiary = beneficiaryRepository.getBeneficiary();
            detailsView.onBeneficiaryUpdated(beneficiary);
        }
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException) {
            int errors = ((ValidationException) e).getCode();
            // Only bit 2 triggers the field error and the reset. For example, code 2 does both,
            // while a code without bit 2 shows nothing. In every case onLoaded then stops
            // progress.
            if ((errors & 2) != 0)
                detailsView.showFieldError(errors);
            if ((errors & 2) != 0)
                usecase.reset();
        } else detailsView.onError2(e);
        onLoaded(request);
    }

    @Override
    public void onFailed(FlowState request) {
        detailsView.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState request, int index) {

    }


    public final void clear() {
        // Screens are finished before the references are cleared, so a later showProgress or
        // showBeneficiary creates fresh views.
        if (detailsView != null) detailsView.finishScreen();
        if (confirmView != null) confirmView.finishScreen();
        detailsView = null;
        confirmView = null;
    }

    @Override
    public void attachView(NavigationTarget dialog) {
        // Closing the details view aborts the use case; other dialogs are ignored.
        if (dialog == detailsView) usecase.abort();
    }

    @Override
    public void detach(NavigationTarget view) {
        // Drops the reference only, without calling finishScreen, and only when the detached view
        // is the details view.
        if (view == detailsView) detailsView = null;
    }

    @Override
    public void submit() {
        // Completes the confirmation that showBeneficiary asked for.
        usecase.complete(CONFIRM_REQUEST_ID);
    }


    @Override
    public InputData<Beneficiary> getBeneficiaryResult() throws InterruptedException, UndoException {
        // Reloads the beneficiary field from the repository before returning the result for
        // BENEFICIARY_REQUEST_ID.
        beneficiary = beneficiaryRepository.getBeneficiary();
        return usecase.result(BENEFICIARY_REQUEST_ID);
    }

    @Override
    public void save(Country country, String identifier, String identifierType, String referenceNumber, String beneficiaryCode, String purpose, Currency currency, CodeLabel paymentPurpose, String customerNumber, String clientCIF) {
        // Replies with the beneficiary field last loaded rather than an argument. Of the
        // arguments, only identifier, identifierType and customerNumber are passed on, under
        // FIELD_ONE, FIELD_TWO and FIELD_THREE. TRANSFER_REQUEST_ID is then cleared.
        usecase.reply(BENEFICIARY_REQUEST_ID, new InputData<>(beneficiary));
        usecase.reply(FIELD_ONE_REQUEST_ID, new InputData<>(identifier));
        usecase.reply(FIELD_TWO_REQUEST_ID, new InputData<>(identifierType));
        usecase.reply(FIELD_THREE_REQUEST_ID, new InputData<>(customerNumber));
        usecase.clear(TRANSFER_REQUEST_ID);
    }


    @Override
    public InputData<String> getNicknameLabel() throws InterruptedException, UndoException {
        // Returns the identifierType that save replied under FIELD_TWO_REQUEST_ID.
        return usecase.result(FIELD_TWO_REQUEST_ID);
    }

    @Override
    public InputData<String> getIbanLabel() throws InterruptedException, UndoException {
        // Returns the identifier that save replied under FIELD_ONE_REQUEST_ID.
        return usecase.result(FIELD_ONE_REQUEST_ID);
    }

    @Override
    public void showSuccess() throws UndoException, InterruptedException {
        // The repository is the target of this ask, and save clears the same id.
        usecase.ask(this, beneficiaryRepository, TRANSFER_REQUEST_ID);
    }

    @Override
    public InputData<String> getBankLabel() throws InterruptedException, UndoException {
        // Returns the customerNumber that save replied under FIELD_THREE_REQUEST_ID.
        return usecase.result(FIELD_THREE_REQUEST_ID);
    }

    @Override
    public void onAbort(FlowState request) {
        // Abort runs the same cleanup as onComplete.
        clear();
    }
}
