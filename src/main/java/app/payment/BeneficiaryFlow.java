/*
 * Drives beneficiary screens for a transfer flow whose state code selects the views. Codes 35 and
 * 37 read from primaryView, codes 36 and 38 read from secondaryView, and currentView receives the
 * loaded beneficiary. prepareBeneficiary lazily creates pendingView. showProgress, hideProgress,
 * showBeneficiary and awaitConfirmation then use that view, so prepareBeneficiary must run before
 * them. delete, cancel and awaitConfirmation hand control to the presenter, and clear finishes and
 * drops pendingView on completion or abort.
 */
package app.payment;

import app.billpayment.callback.TransferContracts.TransferActions;
import app.billpayment.callback.TransferContracts.TransferCallback;
import app.billpayment.callback.TransferContracts.TransferDataCallback;
import app.billpayment.callback.TransferContracts.TransferDataView;
import app.billpayment.callback.TransferContracts.TransferFailureCallback;
import app.billpayment.callback.TransferContracts.TransferPresenter;
import app.billpayment.callback.TransferContracts.TransferResultCallback;
import app.billpayment.callback.TransferContracts.TransferView;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import java.util.UUID;
import javax.inject.Inject;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.BeneficiaryUseCase.BeneficiaryView;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;

public class BeneficiaryFlow implements BeneficiaryView<FlowState>, TransferPresenter, DataCallback<FlowState> {

    /**
     * Id loaded or created for slot 1 of this class. The same value is passed to both ask and
     * complete on the presenter.
     */
    public static final UUID BENEFICIARY_FLOW_ID = InstanceIdStore.loadOrCreateUuid(1, BeneficiaryFlow.class);

    public FlowState state;
    public Presenter useCase;
    /**
     * View that receives the loaded beneficiary. attach sets it for each of codes 35 to 38.
     */
    public TransferDataCallback currentView;
    /**
     * Source of the beneficiary and target of errors for codes 35 and 37. attach assigns it only
     * for those codes.
     */
    public TransferDataView primaryView;
    /**
     * Source of the beneficiary and target of errors for codes 36 and 38. onAbort finishes and
     * clears it for those codes.
     */
    public TransferFailureCallback secondaryView;
    /**
     * Shared progress and confirmation screen. prepareBeneficiary creates it, and clear or onUndo
     * drops it.
     */
    public TransferActions pendingView;
    public final Injector injector;

    @Inject
    public BeneficiaryFlow(Injector injector) {
        this.injector = injector;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.state = state;
        this.useCase = presenter;
        // The flow type decides which views are created
        switch (state.getCode()) {
            // Code 35 uses one data view as both currentView and primaryView. Any code outside 35
            // to 38 assigns nothing, so earlier values remain.
            case 35:
                this.currentView = primaryView = injector.create(TransferDataView.class);
                break;
            case 38:
                // The created views are cast to the callback types the other methods use. A cast
                // throws at runtime if the injector returns another type.
                this.currentView = (TransferDataCallback) injector.create(TransferView.class);
                this.secondaryView = (TransferFailureCallback) injector.create(TransferCallback.class);
                break;
            case 37:
                // Code 37 creates a result callback but stores it as the primary data view, so the
                // injected object must also be a TransferDataView.
                this.currentView = primaryView = (TransferDataView) injector.create(TransferResultCallback.class);
                break;
            case 36:
                this.currentView = injector.create(TransferDataCallback.class);
                this.secondaryView = injector.create(TransferFailureCallback.class);
                break;
        }
    }

    @Override
    public void onComplete(FlowState state) {
        clear();
    }

    @Override
    public void onAbort(FlowState state) {
        // Only codes 36 and 38 hold a secondaryView to finish. The null check skips the finish
        // when it is already gone.
        switch (state.getCode()) {
            case 36:
            case 38:
                if (secondaryView != null)
                    secondaryView.finishScreen();
                secondaryView = null;
                break;
        }
        // clear runs for every code, so pendingView is finished on any abort.
        clear();
    }

    @Override
    public void onFailed(FlowState state) {
        // Both progress callbacks go through pendingView, so prepareBeneficiary must have created
        // it first.
        showProgress();
    }

    @Override
    public void onLoaded(FlowState state) {
        hideProgress();
    }

    @Override
    public void onError(Exception e) {
        // The error goes to the view that supplies the beneficiary for the current code, and then
        // the presenter aborts. Other codes only abort.
        switch (state.getCode()) {
            case 35:
            case 37:
                primaryView.onError2(e);
                break;
            case 38:
            case 36:
                secondaryView.onError2(e);
                break;
        }
        useCase.abort();
    }

    @Override
    public void showProgress() {
        pendingView.onStart2();
    }

    @Override
    public void hideProgress() {
        pendingView.onStop2();
    }

    @Override
    public void showBeneficiary(Beneficiary beneficiary) {
        // The progress screen, and the secondary screen when present, are finished before
        // currentView shows the result.
        pendingView.finishScreen();
        if (secondaryView != null)
            secondaryView.finishScreen();
        currentView.showBeneficiary(beneficiary);
    }

    @Override
    public Beneficiary prepareBeneficiary() {
        // Created once and reused by later calls until clear or onUndo drops it.
        if (pendingView == null) {
            pendingView = injector.create(TransferActions.class);
        }
        switch (state.getCode()) {
            case 35:
            case 37:
                return primaryView.getBeneficiary();
            case 38:
            case 36:
                return secondaryView.getBeneficiary();
        }
        // Codes outside 35 to 38 yield null.
        return null;
    }

    @Override
    public Beneficiary getBeneficiary() {

        switch (state.getCode()) {
            case 35:
            case 37:
                return primaryView.getBeneficiary();
            case 38:
            case 36:
                return secondaryView.getBeneficiary();
        }

        return null;
    }

    @Override
    public void delete() {
        // A delete is reported to the presenter as completion of BENEFICIARY_FLOW_ID.
        useCase.complete(BENEFICIARY_FLOW_ID);
    }

    @Override
    public void cancel() {
        useCase.abort();
    }

    @Override
    public void awaitConfirmation() throws UndoException, InterruptedException {
        // Hands pendingView to the presenter under the flow id. UndoException or
        // InterruptedException from ask passes to the caller.
        useCase.ask(this, pendingView, BENEFICIARY_FLOW_ID);
    }

    /**
     * Finishes and drops pendingView. A second call does nothing, because pendingView is then
     * null.
     */
    public final void clear() {
        if (pendingView != null)
            pendingView.finishScreen();
        pendingView = null;
    }

    @Override
    public void submit() {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean closed) {
        // The closed target is dismissed, and pendingView is dropped only when it is that target.
        target.finishScreen();
        if (target == pendingView)
            pendingView = null;
    }

    @Override
    public void attachView(NavigationTarget handler) {
        // Only a re-attach of the pending screen aborts the flow. Any other handler is ignored.
        if (handler == pendingView)
            useCase.abort();
    }

    @Override
    public void onItemUpdated(FlowState state, int position) {
    }
}
