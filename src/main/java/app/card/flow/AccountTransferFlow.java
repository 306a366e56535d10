/*
 * Drives a redeem-and-confirm sequence on top of BalanceUseCase. attach creates the summary view,
 * which supplies the account and the redeemable amount. showRedeemedAmount then asks the
 * controller with a balance view under TRANSFER_TASK_ID, and redeem completes that task. finish
 * does the same with a success view under CONFIRM_TASK_ID, and onConfirmDone completes it. Loaded,
 * failed and error notices go to the balance view once it exists, otherwise to the summary view;
 * clear, run on abort and on completion, drops all three views.
 */
package app.card.flow;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.payment.BalanceUseCase;
import app.view.AccountViews;
import app.view.CashbackViews;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import lib.ibm.model.OwnAccount;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class AccountTransferFlow extends BalanceUseCase {

    /**
     * Both ids come from InstanceIdStore for this class, using slots 1 and 2; each ask and its
     * matching complete must use the same id.
     */
    public static final UUID TRANSFER_TASK_ID = InstanceIdStore.loadOrCreateUuid(1, AccountTransferFlow.class);
    public static final UUID CONFIRM_TASK_ID = InstanceIdStore.loadOrCreateUuid(2, AccountTransferFlow.class);

    public CashbackViews.CashbackSummaryView accountLoadUseCase;
    /**
     * Null until the first showRedeemedAmount. Once set, onLoaded, onFailed and showError address
     * this view instead of the summary view.
     */
    public AccountViews.BalanceView transferUseCase;
    public AccountViews.AccountCallback confirmUseCase;
    public OwnAccount account;

    public AccountTransferFlow(Injector injector) {
        super(injector);
    }

    @Override
    public void attach(FlowState request, Presenter useCase) {
        this.state = request;
        this.useCaseController = useCase;
        // Created on every start. getOwnAccount, getRedeemableAmount, onLoaded and onFailed all depend on it
        // being set.
        accountLoadUseCase = repository.create(CashbackViews.CashbackSummaryView.class);
    }

    @Override
    public void onLoaded(FlowState request) {
        if(transferUseCase != null) {
            transferUseCase.showLoaded();
        } else {
            accountLoadUseCase.showLoaded();
        }
    }

    @Override
    public OwnAccount getOwnAccount() {
        // Cached because showRedeemedAmount reads its id. getOwnAccount must run before it.
        account = accountLoadUseCase.getAccount();
        return account;
    }

    @Override
    public double getRedeemableAmount() {
        // Needs the summary view created by attach; after clear that field is null.
        return accountLoadUseCase.getRedeemAmount();
    }

    @Override
    public void showRedeemedAmount(double amount) throws UndoException, InterruptedException {
        // Built only once per flow, so transfer details are set only on the first call; a later
        // call with another amount reuses the old details.
        if(transferUseCase == null) {
            transferUseCase = repository.create(AccountViews.BalanceView.class);
            transferUseCase.setTransferDetails(amount, account.getId());
        }

        // Asked again on every call with the same view; redeem is what completes this task id.
        useCaseController.ask(this, transferUseCase, TRANSFER_TASK_ID);
    }

    @Override
    public void redeem() {
        useCaseController.complete(TRANSFER_TASK_ID);
    }

    @Override
    public void finish() throws UndoException, InterruptedException {
        if(confirmUseCase == null) {
            // The created view is cast to AccountCallback, so the instance returned for
            // BelreRaSuccessView must implement that interface or the cast throws
            // ClassCastException.
            confirmUseCase = (AccountViews.AccountCallback) repository.create(CashbackViews.BelreRaSuccessView.class);
        }

        useCaseController.ask(this, confirmUseCase, CONFIRM_TASK_ID);
    }

    @Override
    public void onConfirmDone() {
        useCaseController.complete(CONFIRM_TASK_ID);
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onComplete(FlowState request) {
        // The summary screen may already be gone if clear ran earlier, so the guard skips
        // finishScreen then.
        if(accountLoadUseCase != null) {
            accountLoadUseCase.finishScreen();
        }
        clear();
    }

    @Override
    public void onUndo(NavigationTarget useCase, boolean success) {

    }

    @Override
    public void onActionResult(NavigationTarget useCase) {
        // Identity check: only an action result from the balance view aborts the flow, and any
        // other target is ignored.
        if(useCase == transferUseCase) {
            useCaseController.abort();
        }
    }

    @Override
    public void onFailed(FlowState request) {
        if(transferUseCase != null) {
            transferUseCase.showFailed();
        } else {
            accountLoadUseCase.showFailed();
        }
    }

    @Override
    public void onItemUpdated(FlowState request, int listenerId) {

    }

    @Override
    public void showError(Exception e) {
        // With the balance view, the error is shown there and the controller is reset. Otherwise
        // the summary view shows it and the whole flow is aborted. Both branches end by calling
        // onLoaded with the stored state.
        if(transferUseCase != null) {
            transferUseCase.onError2(e);
            useCaseController.reset();
            onLoaded(state);
        } else {
            accountLoadUseCase.onError(e);
            useCaseController.abort();
            onLoaded(state);
        }
    }

    /**
     * Finishes only the balance and success screens; the summary screen is finished in onComplete.
     * Nulling the fields makes the next attach, showRedeemedAmount and finish build fresh views.
     */
    public final void clear() {
        if(transferUseCase != null) {
            transferUseCase.finishScreen();
        }
        if(confirmUseCase != null) {
            confirmUseCase.finishScreen();
        }

        accountLoadUseCase = null;
        transferUseCase = null;
        confirmUseCase = null;
    }
}
