/*
 * Implements the RedeemRewards.View2, AccountViews.AccountPresenter and DataCallback contracts
 * over FlowState, and is built through the @Inject constructor with an Injector. Apart from the
 * constructor storing the Injector, only attach keeps anything: it stores the flow state and the
 * Presenter passed in. Every other callback returns without acting, with getRedeemableAmount
 * yielding 0 and getOwnAccount yielding null.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.RedeemRewards;
import app.view.AccountViews;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class BalanceUseCase implements RedeemRewards.View2<FlowState>,
        AccountViews.AccountPresenter, DataCallback<FlowState> {

    public final Injector repository;
    public FlowState state;

    @Inject
    public BalanceUseCase(Injector repository) {
        this.repository = repository;
    }

    @Override
    public void attach(FlowState state, Presenter useCaseController) {
        // attach may be called again, and each call replaces both the state and the presenter.
        this.state = state;
        this.useCaseController = useCaseController;
    }

    /**
     * Set only by attach, so it stays null until the flow attaches this object.
     */
    public Presenter useCaseController;

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void onActionResult(NavigationTarget navigationTarget) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean goesBack) {

    }

    @Override
    public void onLoaded(FlowState state) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onFailed(FlowState state) {

    }

    @Override
    public void onComplete(FlowState state) {

    }

    @Override
    public void onAbort(FlowState state) {

    }

    @Override
    public void onItemUpdated(FlowState state, int itemId) {

    }

    @Override
    public double getRedeemableAmount() throws UndoException, InterruptedException {
        // Always 0, whatever the state or account.
        return 0;
    }

    @Override
    public OwnAccount getOwnAccount() {
        // Always null, so callers that read the account must handle a missing value.
        return null;
    }

    @Override
    public void finish() throws UndoException, InterruptedException {

    }

    @Override
    public void showRedeemedAmount(double amount) throws UndoException, InterruptedException {

    }

    @Override
    public void detach(NavigationTarget view) {

    }

    @Override
    public void redeem() {

    }

    /** The confirm step is done. */
    public void onConfirmDone() {

    }
}
