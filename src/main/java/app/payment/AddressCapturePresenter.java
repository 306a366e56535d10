/*
 * Drives the address step of an account update. The use case calls createRequest and saveAccount;
 * each builds its view through the Injector when needed, shows it and asks the runner on a key.
 * View callbacks then answer those keys with reply or complete. Views stay in fields until clear
 * finishes their screens and nulls them. attach must run first, because every runner call uses the
 * runner it stores. Whichever view exists decides where success, failure and errors are shown.
 */
package app.payment;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

import app.context.AddressEditor;
import app.core2.ApiRequestTracker;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.AddressViews;
import lib.ibm.model.Address;
import lib.ibm.model.Applicant;
import lib.ibm.uc.ApplyAccountUpdateUseCase;

public class AddressCapturePresenter
        implements ApplyAccountUpdateUseCase.AccountUpdateView<FlowState>,
        ApplyAccountUpdateUseCase.AccountUpdateSubmitter<FlowState>,
        AddressViews.AddressPresenter, DataCallback<FlowState> {

    /**
     * ADDRESS_KEY pairs the ask in createRequest with the replies in setAddress and
     * onResultSubmitted. SAVE_KEY pairs the ask in saveAccount with the complete call in
     * clearSave.
     */
    public static final UUID ADDRESS_KEY = InstanceIdStore.loadOrCreateUuid(1, AddressCapturePresenter.class);
    public static final UUID SAVE_KEY = InstanceIdStore.loadOrCreateUuid(2, AddressCapturePresenter.class);

    public final Injector factory;
    public Presenter runner;
    public AddressViews.AddressSaveView lookupAction;
    public AddressViews.AddressLoadingView submitAction;
    public AddressViews.AddressCallback completeAction;
    /**
     * The applicant last passed to createRequest or saveAccount. onComplete and setAddress read
     * it, so one of those calls must come first.
     */
    public Applicant address;
    public AddressEditor result;

    @Inject
    public AddressCapturePresenter(Injector factory) {
        this.factory = factory;
    }

    @Override
    public void onComplete(FlowState request) {
        if (completeAction == null) {
            completeAction = factory.create(AddressViews.AddressCallback.class);
        }
        // The callback receives the address before clear runs, so the screens close only after the
        // address has been passed on.
        completeAction.onAddressSelected(address.getAddress());
        clear();
    }

    @Override
    public void onItemUpdated(FlowState item, int position) {

    }

    @Override
    public void onLoaded(FlowState data) {
        // When the save view exists it takes success, even if the lookup view is also open.
        if (submitAction != null) {
            submitAction.showSuccess();
        } else {
            lookupAction.showSuccess();
        }
    }

    @Override
    public void showError(Exception exception) {
        if (submitAction == null) {
            // Errors always go to the save view, which is created here when only the lookup view
            // is open.
            submitAction = factory.create(AddressViews.AddressLoadingView.class);
        }

        submitAction.onError2(exception);
        runner.reset();
    }

    @Override
    public void cancel() {
        runner.abort();
    }

    @Override
    public void submit(AddressEditor result) {

    }

    public final void clear() {
        if (lookupAction != null) {
            lookupAction.finishScreen();
        }
        lookupAction = null;
        if (submitAction != null) {
            submitAction.finishScreen();
        }
        submitAction = null;
        completeAction = null;
    }

    @Override
    public void onActionResult(NavigationTarget action) {
        // Finishing with the save view leads to undo on the runner; a result from any other view
        // aborts the whole flow.
        if (action == submitAction) {
            runner.undo();
        } else {
            runner.abort();
        }
    }

    public void clearSave() {
        runner.complete(SAVE_KEY);
    }

    @Override
    public void onDismiss() {
        clearSave();
    }

    @Override
    public void refresh() {
        onResultSubmitted();
    }

    public void onResultSubmitted() {
        runner.reply(ADDRESS_KEY, result);
    }

    @Override
    public void attach(FlowState request, Presenter runner) {
        this.runner = runner;
    }

    @Override
    public void setAddress(Address address) {
        ApiRequestTracker.getInstance().setOperationType(1);
        // The editor starts from the stored applicant and only its address is replaced. Replying
        // on ADDRESS_KEY hands this editor to the ask waiting in createRequest.
        AddressEditor editor = new AddressEditor(this.address);
        editor.address = address;
        runner.reply(ADDRESS_KEY, editor);
    }

    @Override
    public AddressEditor createRequest(Applicant applicant) throws UndoException, InterruptedException {
        this.address = applicant;
        // Once the save view exists, the ask goes to it and the lookup view is not touched.
        // Otherwise the lookup view is created and prefilled only on first use. Its answer is kept
        // in result so refresh can send it again.
        if (submitAction != null) {
            return (AddressEditor) runner.ask(this, submitAction, ADDRESS_KEY);
        } else {
            if (lookupAction == null) {
                lookupAction = factory.create(AddressViews.AddressSaveView.class);
                lookupAction.setAddress(applicant.getAddress());
            }
            return result = (AddressEditor) runner.ask(this, lookupAction, ADDRESS_KEY);
        }
    }

    @Override
    public void saveAccount(Applicant applicant) throws UndoException, InterruptedException {
        this.address = applicant;
        if (submitAction == null) {
            // The save view is reused across calls until a completed undo or clear drops it.
            submitAction = factory.create(AddressViews.AddressLoadingView.class);
        }
        submitAction.showApplicant(applicant);
        runner.ask(this, submitAction, SAVE_KEY);
    }

    @Override
    public void onUndo(NavigationTarget action, boolean isComplete) {
        // Only a completed undo of the save view drops it, so the next saveAccount builds a fresh
        // one.
        if (isComplete && action == submitAction) {
            submitAction = null;
        }
    }

    @Override
    public void onAbort(FlowState request) {
        // Abort closes the screens like onComplete does, but without reporting an address to the
        // callback.
        clear();
    }

    @Override
    public void onFailed(FlowState request) {
        // Failure follows the same choice of view as onLoaded.
        if (submitAction != null) {
            submitAction.showFailure();
        } else {
            lookupAction.showFailure();
        }
    }

}
