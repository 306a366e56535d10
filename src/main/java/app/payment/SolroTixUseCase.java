/*
 * Runs a card top-up flow by answering TransferPaymentView and TopUpView calls with screens
 * created on demand from the Injector, branching on the FlowState code. getBeneficiary picks the
 * card, selectSourceAccount and getFee ask the amount screen, showTransfer asks for confirmation,
 * and displayPayment ends on a receipt or an image screen. Each question is asked through the
 * Presenter under its own task id and answered by reply or complete from the screen callbacks.
 * selectedCard, selectedAccount and the step fields are shared across these calls, so the card
 * must be chosen before the amount, title, card loading or abort run.
 */
package app.payment;

import android.content.Context;
import android.net.Uri;

import app.context.Purpose;
import app.context.Token;
import app.context.Transfer;
import app.context.TransferOptions;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import com.bridenix.AppResources;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.model.TapPlaceholderAccount;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.AbstractMap;
import java.util.List;
import java.util.UUID;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.ValidationException;

public class SolroTixUseCase implements TransferPaymentUseCase.TransferPaymentView<FlowState, OwnCard>,
        SolroTix.TopUpView, DataCallback<FlowState> {

    public Injector repository;
    public Context context;
    public SolroTix.AccountCardView amountStep;
    public SolroTix.CardSourceView cardStep;
    public FlowState state;
    public Presenter controller;
    public OwnCard selectedCard;
    public OwnAccount selectedAccount;
    public SolroTix.TopUpMessageView cardPickerStep;
    public SolroTix.TopUpNavigationView imageStep;
    public SolroTix.TransactionDetailView confirmStep;
    public SolroTix.TransactionListView receiptStep;
    public boolean rememberCard;

    /**
     * accountTaskId and confirmTaskId are taken from TransferPresenterBase's slots 1 and 3, while
     * the other ids use this class's slots 2 and 4 to 6.
     */
    public static final UUID accountTaskId = InstanceIdStore.loadOrCreateUuid(1,
            TransferPresenterBase.class);
    public static final UUID amountTaskId = InstanceIdStore.loadOrCreateUuid(2,
            SolroTixUseCase.class);
    public static final UUID confirmTaskId = InstanceIdStore.loadOrCreateUuid(3,
            TransferPresenterBase.class);
    public static final UUID imageTaskId = InstanceIdStore.loadOrCreateUuid(4,
            SolroTixUseCase.class);
    public static final UUID receiptTaskId = InstanceIdStore.loadOrCreateUuid(5,
            SolroTixUseCase.class);
    public static final UUID finishTaskId = InstanceIdStore.loadOrCreateUuid(6,
            SolroTixUseCase.class);

    public SolroTixUseCase(Context context, Injector repository) {
        this.context = context;
        this.repository = repository;
    }

    @Override
    public Double getFee() throws UndoException, InterruptedException {
        // The answer is cast to Double; showAmountSummary supplies it as the boxed fee.
        return (Double) controller.ask(this, amountStep, amountTaskId);
    }

    @Override
    public void onAbort(FlowState state) {
        // Codes 80 and 81 only create the base view. Any other code shows a message built from the
        // hash code of the selected card id, so selectedCard must be set. clear then runs in both
        // cases.
        if (state.getCode() == 80
                || state.getCode() == 81)
            repository.create(SolroTix.SolroTixBaseView.class);
        else {
            if (cardPickerStep == null)
                cardPickerStep = repository.create(SolroTix.TopUpMessageView.class);
            cardPickerStep.showMessage(String.valueOf(selectedCard.getId().hashCode()));
        }
        clear();
    }

    @Override
    public TransferOptions selectReason(List<TransferOptions> reasons) {
        return TransferOptions.DEFAULT;
    }

    public void cancelImage() {
        controller.complete(imageTaskId);
    }

    @Override
    public void bindViewModel(NavigationTarget view) {
        // Binding, attaching and detaching all go through onActionResult, so any view other than
        // the amount screen makes the flow undo.
        onActionResult(view);
    }

    /**
     * Completes the image step, so the flow goes on past the payment page.
     */
    @Override
    public void fetchStatus() {
        cancelImage();
    }

    @Override
    public void attachView(NavigationTarget view) {
        onActionResult(view);
    }

    @Override
    public void detachView(NavigationTarget view) {
        onActionResult(view);
    }

    @Override
    public void loadCard(SolroTix.AccountCardView view) {
        view.showCard(selectedCard);
    }

    @Override
    public void setRememberCard(boolean remember) {
        this.rememberCard = remember;
    }

    @Override
    public void showConfirmation(NavigationTarget navigationTarget) {
        controller.undo(navigationTarget);
    }

    @Override
    public void showTransfer(Transfer transfer) throws UndoException, InterruptedException {
        // Confirmation is asked only for codes 80, 81 and 83 with an account that is not a
        // TapPlaceholderAccount; otherwise the call returns without a screen. The confirm screen
        // is reused until onUndo going back from it drops it or clear runs.
        if ((state.getCode() == 80
                || state.getCode() == 81
                || state.getCode() == 83)
                && (!(transfer.getAccount() instanceof TapPlaceholderAccount))) {
            if (confirmStep == null)
                confirmStep = repository.create(SolroTix.TransactionDetailView.class);
            confirmStep.showTransactionDetails(transfer);
            controller.ask(this, confirmStep, confirmTaskId);
        }
    }

    @Override
    public BankAccount selectSourceAccount(List<OwnAccount> accounts)
            throws UndoException, InterruptedException {
        // The amount screen is built once per flow: codes 26 and 27 get an amount selection view
        // and codes 80 to 83 a credit amount view. No other code is covered by the switch.
        if (amountStep == null) {
            SolroTix.CreditAmountView creditAmountStep = null;
            switch (state.getCode()) {
                case 26:
                case 27:
                    amountStep = repository.create(SolroTix.AmountSelectionView.class);
                    break;
                case 80:
                case 81:
                case 82:
                case 83:
                    creditAmountStep = repository.create(SolroTix.CreditAmountView.class);
                    amountStep = creditAmountStep;
                    break;
            }
            amountStep.showCard(selectedCard);
            // Codes 81 and 83 preselect the minimum amount; both fall in the 80 to 83 branch, so
            // creditAmountStep is set there.
            if (state.getCode() == 81
                    || state.getCode() == 83)
                creditAmountStep.selectAmount(SolroTix.CreditAmountView.SelectedAmount.MINIMUM);
        }
        // Accounts are shown on every call, even when the screen already existed, and the answer
        // under accountTaskId is stored as selectedAccount before it is returned.
        amountStep.showAccounts(accounts);
        return selectedAccount = (OwnAccount)
                controller.ask(this, amountStep, accountTaskId);
    }

    @Override
    public void onLoaded(FlowState state) {
        // onLoaded and onFailed act on the amount screen directly, so they expect
        // selectSourceAccount to have created it.
        amountStep.onStop2();
    }

    @Override
    public void onError2(Exception e) {
        // Only the 0x20 and 8 bits of the validation code matter, and each is passed on as its
        // masked value. For example, code 40 gives field errors 32 and 8, while code 16 gives
        // none. A flagged field adds one reset, and the reset after the branch and onLoaded run
        // for every error.
        if (e instanceof ValidationException) {
            int code = ((ValidationException) e).getCode();
            int minCode = (code & 0x20);
            int maxCode = (code & 8);
            if (minCode != 0) amountStep.showFieldError(minCode);
            if (maxCode != 0) amountStep.showFieldError(maxCode);
            if ((minCode | maxCode) != 0) controller.reset();
        } else amountStep.onError2(e);
        controller.reset();
        onLoaded(state);
    }

    /**
     * Finishes the amount, image, confirm and receipt screens and forgets them. cardPickerStep is
     * forgotten without finishScreen, and cardStep is kept.
     */
    public void clear() {
        if (amountStep != null) amountStep.finishScreen();
        if (imageStep != null) imageStep.finishScreen();
        if (confirmStep != null) confirmStep.finishScreen();
        if (receiptStep != null) receiptStep.finishScreen();

        amountStep = null;
        imageStep = null;
        cardPickerStep = null;
        confirmStep = null;
        receiptStep = null;
    }

    @Override
    public void onActionResult(NavigationTarget navigationTarget) {
        if (navigationTarget == amountStep) controller.abort();
        else controller.undo();
    }

    public void resetReceipt() {
        controller.reply(receiptTaskId, false);
    }

    /**
     * Leaving the success screen without a receipt answers the receipt step with false.
     */
    @Override
    public void goHome() {
        resetReceipt();
    }

    /**
     * Asking for the receipt answers the receipt step with true.
     */
    @Override
    public void saveReceipt() {
        controller.reply(receiptTaskId, true);
    }

    @Override
    public void close() {
        controller.undo();
    }

    /**
     * Done on the receipt step ends that step.
     */
    @Override
    public void finish() {
        controller.complete(receiptTaskId);
    }

    public void cancelConfirm() {
        controller.complete(confirmTaskId);
    }

    @Override
    public void confirm() {
        cancelConfirm();
    }

    @Override
    public String getTitle() {
        // Picks the credit title when the selected card's type is CREDIT and the general top-up
        // title otherwise; selectedCard must already be set by getBeneficiary.
        return selectedCard.getType() == BankAccount.Type.CREDIT
                ? context.getString(AppResources.StringRes.CREDIT_TOP_UP_TITLE)
                : context.getString(AppResources.StringRes.TOP_UP_TITLE);
    }

    @Override
    public void displayPayment(Transfer transfer) throws InterruptedException, UndoException {
        // Uses the same code and account test as showTransfer: a match shows the result and asks
        // the receipt step, and anything else asks the image step.
        if ((state.getCode() == 80
                || state.getCode() == 81
                || state.getCode() == 83)
                && (!(transfer.getAccount() instanceof TapPlaceholderAccount))) {
            if (receiptStep == null)
                receiptStep = repository.create(SolroTix.TransactionListView.class);
            receiptStep.showTransactionResult(transfer);
            controller.ask(this, receiptStep, receiptTaskId);
        } else {
            if (imageStep == null)
                imageStep = repository.create(SolroTix.TopUpNavigationView.class);
            // The image is shown only when the internal note is present, parsed as a Uri; the
            // image step is asked either way and ends through cancelImage.
            if (transfer.getInternalNote() != null)
                imageStep.showImage(Uri.parse(transfer.getInternalNote()));
            controller.ask(this, imageStep, imageTaskId);
        }
    }

    @Override
    public OwnCard getBeneficiary() {
        // Codes 27, 82 and 83 take the card from the message view, and other codes from the card
        // source view. The choice is stored as selectedCard for later steps.
        if (state.getCode() == 27
                || state.getCode() == 82
                || state.getCode() == 83) {
            if (cardPickerStep == null)
                cardPickerStep = repository.create(SolroTix.TopUpMessageView.class);
            selectedCard = cardPickerStep.getSelectedCard();
        } else {
            if (cardStep == null)
                cardStep = repository.create(SolroTix.CardSourceView.class);
            selectedCard = cardStep.getSelectedCard();
        }
        return selectedCard;
    }

    @Override
    public void attach(FlowState state, Presenter controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override
    public void onFailed(FlowState state) {
        amountStep.onStart2();
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean goesBack) {
        if (goesBack) {
            // Going back forgets the confirm screen so showTransfer builds a new one; without
            // goesBack nothing happens.
            if (navigationTarget == confirmStep) confirmStep = null;
            navigationTarget.finishScreen();
        }
    }

    @Override
    public void onComplete(FlowState state) {
        clear();
    }

    @Override
    public void onItemUpdated(FlowState state, int itemId) {

    }

    @Override
    public void showReceipt(Token token) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public boolean isReceiptRequired() {
        return false;
    }

    @Override
    public void showProgress() throws UndoException, InterruptedException {

    }

    public void hideProgress() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public Purpose selectChargeType(List<Purpose> chargeTypes) {
        return null;
    }

    @Override
    public String getPaymentReference() {
        return "";
    }

    @Override
    public void showAmountSummary(OwnAccount account, double feePayPoint) {
        selectedAccount = account;
        // Answers both the account and the amount questions in one reply, so a single screen
        // action feeds selectSourceAccount and getFee.
        controller.reply(
                new AbstractMap.SimpleEntry<>(accountTaskId, account),
                new AbstractMap.SimpleEntry<>(amountTaskId, feePayPoint));
    }

    @Override
    public void showFeeDetails(Transfer.Money feeDetails) {

    }

    @Override
    public void showRate(Transfer.Quote quote) {

    }
}
