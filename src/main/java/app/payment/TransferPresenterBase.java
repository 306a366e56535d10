/*
 * Shared base for transfer presenters. The transfer use case calls methods that show a view and
 * ask the runner on one of the keys, and actions on the views answer those keys. submitTransfer
 * answers five keys in a single reply. confirm releases the detail wait, and saveReceipt and
 * goHome answer the receipt question with true or false. Success and failure go to the first view
 * present among receipt, detail and form. Views are released by clear or by a completed undo.
 * attach must run first, because it stores the request and the runner.
 */
package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.AbstractMap;
import java.util.List;
import java.util.UUID;

import app.context.Purpose;
import app.context.Token;
import app.context.Transfer;
import app.context.TransferOptions;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.PaymentViews;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.TransferRateExpired;
import lib.ibm.uc.ValidationException;

public abstract class TransferPresenterBase<B extends Beneficiary, A extends PaymentViews.PaymentFormView>
        implements TransferPaymentUseCase.TransferPaymentView<FlowState, B>,
        PaymentViews.TransferFormView, DataCallback<FlowState> {

    /**
     * Each key names one pending question, and an ask and its answer must use the same key.
     */
    public static final UUID ACCOUNT_KEY = InstanceIdStore.loadOrCreateUuid(2, TransferPresenterBase.class);
    public static final UUID AMOUNT_KEY = InstanceIdStore.loadOrCreateUuid(3, TransferPresenterBase.class);
    public static final UUID RATE_KEY = InstanceIdStore.loadOrCreateUuid(4, TransferPresenterBase.class);
    public static final UUID CHARGE_KEY = InstanceIdStore.loadOrCreateUuid(10, TransferPresenterBase.class);
    public static final UUID REFERENCE_KEY = InstanceIdStore.loadOrCreateUuid(5, TransferPresenterBase.class);
    public static final UUID DETAIL_KEY = InstanceIdStore.loadOrCreateUuid(7, TransferPresenterBase.class);
    public static final UUID PROCESSING_KEY = InstanceIdStore.loadOrCreateUuid(8, TransferPresenterBase.class);
    public static final UUID CONFIRM_KEY = InstanceIdStore.loadOrCreateUuid(9, TransferPresenterBase.class);

    public Injector factory;
    /**
     * This class never creates the form; a subclass must set it before selectReason, showRate or
     * getPaymentReference run.
     */
    public A accountAction;
    public NavigationTarget confirmAction;
    public PaymentViews.PaymentBaseView detailAction;
    public PaymentViews.PaymentErrorView receiptAction;
    public Presenter transferRunner;
    public FlowState request;
    public final Context context;

    public TransferPresenterBase(Injector factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public void onItemUpdated(FlowState item, int position) {

    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onFailed(FlowState request) {
        // The receipt view is checked first, then the detail view, then the form, so only the
        // first one present is told.
        if (receiptAction != null) {
            receiptAction.showFailure();
        } else if (detailAction != null) {
            detailAction.showFailure();
        } else if (accountAction != null) {
            accountAction.showFailure();
        }
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    public void onRetry() {

    }

    @Override
    public void startOver() {
        // startOver only calls the onRetry hook, which does nothing unless a subclass overrides
        // it.
        onRetry();
    }

    @Override
    public void onLoaded(FlowState data) {
        if (receiptAction != null) {
            receiptAction.showSuccess();
        } else if (detailAction != null) {
            detailAction.showSuccess();
        } else if (accountAction != null) {
            accountAction.showSuccess();
        }
    }

    public static void init() {

    }

    @Override
    public Purpose selectChargeType(List<Purpose> choices) throws UndoException, InterruptedException {
        return Purpose.DEFAULT;
    }

    @Override
    public TransferOptions selectReason(List<TransferOptions> choices) throws UndoException, InterruptedException {
        // The options are shown even when the list is empty. With no options the default is
        // returned without waiting; otherwise the answer on RATE_KEY is the reason passed to
        // submitTransfer.
        accountAction.showTransferOptions(choices);
        if (!choices.isEmpty()) {
            return (TransferOptions) transferRunner.ask(this, accountAction, RATE_KEY);
        } else {
            return TransferOptions.DEFAULT;
        }
    }

    public void hideProcessing() {
        // FALSE answers the PROCESSING_KEY ask in isReceiptRequired.
        transferRunner.reply(PROCESSING_KEY, Boolean.FALSE);
    }

    /**
     * Leaving the success screen without a receipt answers isReceiptRequired with false.
     */
    @Override
    public void goHome() {
        hideProcessing();
    }

    @Override
    public void showReceipt(Token token) throws InterruptedException, UndoException {
        receiptAction.showToken(token);
        // A new no-op target is stored each time so that onUndo can recognize it and drop it.
        confirmAction = () -> {
        };

        transferRunner.ask(this, confirmAction, CONFIRM_KEY);
    }

    @Override
    public String getPaymentReference() throws UndoException, InterruptedException {
        return (String) transferRunner.ask(this, accountAction, REFERENCE_KEY);
    }

    public void clearDetails() {
        transferRunner.complete(DETAIL_KEY);
    }

    /**
     * Confirming the detail screen releases the wait on DETAIL_KEY in showTransfer.
     */
    @Override
    public void confirm() {
        clearDetails();
    }

    @Override
    public boolean isReceiptRequired() throws InterruptedException, UndoException {
        // The answer is TRUE from saveReceipt, or FALSE from goHome or close.
        return (Boolean) transferRunner.ask(this, receiptAction, PROCESSING_KEY);
    }

    @Override
    public void showRate(Transfer.Quote quote) {
        accountAction.showQuote(quote);
    }

    @Override
    public void submitTransfer(OwnAccount debitAccount, double amount, Purpose chargeType, TransferOptions reason, String ref) {
        // One reply answers the account, amount, charge, reason and reference keys, so every ask
        // waiting on them is served by the same form submission. A null charge type becomes new
        // Purpose("OUR").
        transferRunner.reply(
                new AbstractMap.SimpleEntry<>(ACCOUNT_KEY, debitAccount),
                new AbstractMap.SimpleEntry<>(AMOUNT_KEY, Double.valueOf(amount)),
                new AbstractMap.SimpleEntry<>(CHARGE_KEY, chargeType == null ? new Purpose("OUR") : chargeType),
                new AbstractMap.SimpleEntry<>(RATE_KEY, reason),
                new AbstractMap.SimpleEntry<>(REFERENCE_KEY, ref)
        );
    }

    public void showProcessing() {
        transferRunner.reply(PROCESSING_KEY, Boolean.TRUE);
    }

    /**
     * Asking for the receipt answers isReceiptRequired with true.
     */
    @Override
    public void saveReceipt() {
        showProcessing();
    }

    @Override
    public void showTransfer(Transfer transfer) throws UndoException, InterruptedException {
        // The detail view is created once and reused. The wait on DETAIL_KEY ends when confirm
        // calls clearDetails.
        if (detailAction == null) {
            detailAction = factory.create(PaymentViews.PaymentBaseView.class);
        }

        detailAction.setTransfer(transfer);
        transferRunner.ask(this, detailAction, DETAIL_KEY);
    }

    @Override
    public void displayPayment(Transfer transfer) throws InterruptedException, UndoException {
        if (receiptAction == null) {
            receiptAction = factory.create(PaymentViews.PaymentErrorView.class);
        }
        // This only shows the transfer; the receipt question is asked separately by
        // isReceiptRequired.
        receiptAction.showTransfer(transfer);
    }

    public void onCancel() {
        transferRunner.undo();
    }

    @Override
    public void close() {
        goHome();
    }

    @Override
    public void onError2(Exception syncException) {
        // Only flags 0x20 and 8 map to form fields here. For example, code 0x28 shows errors 32
        // and 8 and resets once, while code 0x40 shows nothing and leaves the runner alone.
        if (syncException instanceof ValidationException) {
            int validationCode = ((ValidationException) syncException).getCode();
            int messageCode = validationCode & 0x20;
            int rateCode = validationCode & 8;

            if (messageCode != 0) {
                accountAction.showFieldError(messageCode);
            }
            if (rateCode != 0) {
                accountAction.showFieldError(rateCode);
            }
            if (rateCode != 0 || messageCode != 0) {
                transferRunner.reset();
            }
        } else if (syncException instanceof PaymentsManagerException) {
            // Payment errors go to the detail view and receipt-download errors to the receipt
            // view. An expired rate only resets the runner, and any other error goes to the form.
            detailAction.onError2(syncException);
            transferRunner.reset();
        } else if (syncException instanceof TransferRateExpired) {
            transferRunner.reset();
        } else if (syncException instanceof ReceiptDownloadException) {
            receiptAction.onError2(syncException);
            transferRunner.reset();
        } else {
            accountAction.onError2(syncException);
            transferRunner.reset();
        }

        // Every branch ends here, so the first view present gets showSuccess after any error.
        onLoaded(request);
    }

    public void clear() {
        // Screens are finished before their fields are nulled. confirmAction is left as it is.
        if (accountAction != null) {
            accountAction.finishScreen();
        }
        if (detailAction != null) {
            detailAction.finishScreen();
        }
        if (receiptAction != null) {
            receiptAction.finishScreen();
        }
        accountAction = null;
        detailAction = null;
        receiptAction = null;
    }

    public void onBack(NavigationTarget action) {
        // Back events, action results and attached listeners all end here with an undo on the
        // runner, unless a subclass overrides onBack.
        transferRunner.undo();
    }

    @Override
    public void onActionResult(NavigationTarget action) {
        onBack(action);
    }

    @Override
    public void attachListener(NavigationTarget target) {
        onBack(target);
    }

    @Override
    public void onUndo(NavigationTarget action, boolean isComplete) {
        // Only a completed close releases a view. The matching field is nulled so it is recreated
        // later. The receipt view is nulled in the same way.
        if (isComplete) {
            if (action == accountAction) {
                accountAction = null;
            } else if (action == detailAction) {
                detailAction = null;
            } else if (action == confirmAction) {
                confirmAction = null;
            } else if (action == receiptAction) {
                receiptAction = null;
            }
            action.finishScreen();
        }
    }

    @Override
    public void attach(FlowState request, Presenter runner) {
        // Stored before any use-case call, because most methods read transferRunner or request.
        this.request = request;
        this.transferRunner = runner;
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {

    }
}
