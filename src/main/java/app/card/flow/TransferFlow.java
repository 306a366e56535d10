/*
 * Runs a quick cash or balance transfer request as a chain of step screens. Each screen is created
 * on first need and waits on the presenter under its own id. The card step waits on planRequestId
 * and is answered by showPlan, which also stores the card, amount and recurring flag. The plan
 * step builds a Transfer under quoteRequestId, answered by submitTransfer from those stored
 * values. The confirm step waits on cardRequestId and the result step on submitRequestId.
 * showError sends each error group to the step that can show it.
 */
package app.card.flow;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.dralerel.uc.BalanceTransferException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.model.OtherBeneficiary;
import com.bridenix.uc.SubmittingLopException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.RetrievePaymentPlansException;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.context.Payee;
import app.context.Transfer;
import app.core2.ApiRequestTracker;
import app.core2.CardFormatter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.RequestTransfer;

public class TransferFlow
        implements RequestTransfer.RequestTransferUi<FlowState>, TransferRequest.TransferRequestView, DataCallback<FlowState> {

    /**
     * The ids come from the store by index 1 to 4 under this class. Each ask waits on one of them,
     * and the matching reply or complete must use the same id.
     */
    public static final UUID quoteRequestId = InstanceIdStore.loadOrCreateUuid(1, TransferFlow.class);
    public static final UUID planRequestId = InstanceIdStore.loadOrCreateUuid(2, TransferFlow.class);
    public static final UUID cardRequestId = InstanceIdStore.loadOrCreateUuid(3, TransferFlow.class);
    public static final UUID submitRequestId = InstanceIdStore.loadOrCreateUuid(4, TransferFlow.class);
    public final Injector stepFactory;

    public Presenter controller;
    public TransferRequest.TransferStepListener rateStep;
    public TransferRequest.PlanSelectionListener planStep;
    public TransferRequest.CardPlansListener cardStep;
    public TransferRequest.TransferConfirmListener balanceStep;
    public TransferRequest.PaymentPlanListener submitStep;
    public FlowState state;

    /**
     * Kept by showConfirmation, so a SubmittingLopException can show the same plan again on the
     * result step.
     */
    public PaymentPlan selectedPlan;
    /**
     * Stored by showPlan and read by submitTransfer, so the card step must be answered before the
     * plan step's transfer is built.
     */
    public OwnCard selectedCard;
    public Double amount;
    public boolean isDefault;

    @Inject
    public TransferFlow(Injector context) {
        this.stepFactory = context;
    }

    @Override
    public TransferRequest.RequestType getRequestType() {
        // Compared by reference with what FlowState.of returns for 2009 and 2011; any other state
        // gives a balance transfer.
        return state == FlowState.of(2009) | state == FlowState.of(2011)
                ? TransferRequest.RequestType.QUICK_CASH : TransferRequest.RequestType.BALANCE_TRANSFER;
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void attach(FlowState request, Presenter controller) {
        this.state = request;
        this.controller = controller;
        // Only the first attach picks the rate step: state 2011 gets the TransferListener type,
        // and every other state gets the plain TransferStepListener.
        if (rateStep == null)
            rateStep = request == FlowState.of(2011) ?
                    (TransferRequest.TransferStepListener) stepFactory.create(TransferRequest.TransferListener.class) : stepFactory.create(TransferRequest.TransferStepListener.class);
    }

    @Override
    public void onFailed(FlowState request) {
        // Only one step gets the call: the first that exists in the order confirm, plan, card,
        // rate.
        if (balanceStep != null)
            balanceStep.showLoading();
        else if (planStep != null)
            planStep.showLoading();
        else if (cardStep != null)
            cardStep.showLoading();
        else if (rateStep != null)
            rateStep.showLoading();
    }

    @Override
    public void onLoaded(FlowState request) {
        if (balanceStep != null)
            balanceStep.hideLoading();
        else if (planStep != null)
            planStep.hideLoading();
        else if (cardStep != null)
            cardStep.hideLoading();
        else if (rateStep != null)
            rateStep.hideLoading();
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onItemUpdated(FlowState request, int index) {
    }

    @Override
    public Transfer buildTransfer(List<Payee> paymentOptions, PaymentPlan paymentPlan) throws UndoException, InterruptedException {
        // The plan step is given options and plan only when it is created, so a repeated ask
        // reuses the screen with its first data.
        if(planStep == null) {
            planStep = stepFactory.create(TransferRequest.PlanSelectionListener.class);
            planStep.onPlansSelected(paymentOptions, paymentPlan);
        }
        Transfer transfer = (Transfer)controller.ask(this, planStep, quoteRequestId);
        return transfer;
    }

    @Override
    public void showConfirmation(Transfer transaction, PaymentPlan paymentPlan) throws UndoException, InterruptedException {
        // As with the plan step, the transaction and plan are passed, and selectedPlan is
        // recorded, only when the confirm step is first created.
        if(balanceStep == null){
            balanceStep = stepFactory.create(TransferRequest.TransferConfirmListener.class);
            selectedPlan = paymentPlan;
            balanceStep.onTransferConfirmed(transaction, paymentPlan);
        }
        controller.ask(this, balanceStep, cardRequestId);
    }

    @Override
    public void submitTransfer(OwnCard debitCard, Payee payee, String cardNumber, String payeeName, double amount, boolean isDefault, String internalNote) {
        OwnCard originCard = selectedCard;
        // Unboxes the amount stored by showPlan; if showPlan has not run, the field is null and
        // unboxing throws NullPointerException.
        double amountAED = this.amount;
        OtherBeneficiary beneficiary = new OtherBeneficiary();
        beneficiary.name = payeeName;
        // The tracked operation value is the type prefix, the card's last four digits and the amount.
        if(getRequestType() == TransferRequest.RequestType.QUICK_CASH) {
            ApiRequestTracker.getInstance().setOperationType(8);
            // Spaces are removed from the card number before its last four digits are taken, and
            // Locale.ENGLISH keeps a dot as the decimal separator, so an amount of 150.5 ends the
            // value with 150.50.
            ApiRequestTracker.getInstance().setOperationValue(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("QC")
                    .append(CardFormatter.lastFourDigits(cardNumber.replaceAll(" ", "")))
                    .append(String.format(Locale.ENGLISH, "%.2f", amountAED)).toString());
            // Quick cash fills the field getIban reads and balance transfer the one getNumber
            // reads, so the other field stays unset.
            beneficiary.bankName = cardNumber;
        }
        else {
            ApiRequestTracker.getInstance().setOperationType(7);
            ApiRequestTracker.getInstance().setOperationValue(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("BT")
                    .append(CardFormatter.lastFourDigits(cardNumber.replaceAll(" ", "")))
                    .append(String.format(Locale.ENGLISH, "%.2f", amountAED)).toString());
            beneficiary.accountNumber = cardNumber;
        }
        beneficiary.market = payee;
        Transfer transfer = new Transfer(beneficiary, originCard, amountAED);
        // The note is kept only when isDefault is true; otherwise the description is null.
        transfer.description = !isDefault ? null : internalNote;
        // This reply answers the plan step's wait in buildTransfer.
        controller.reply(quoteRequestId, transfer);

    }

    @Override
    public void setListener(NavigationTarget listener) {
        // Leaving the card step aborts the whole request, leaving the plan or confirm step undoes
        // one step, and any other screen does nothing.
        if(listener == cardStep)
            controller.abort();
        else if (listener == planStep)
            controller.undo();
        else if (listener == balanceStep)
            controller.undo();
    }

    @Override
    public void cancelCard() {
        controller.complete(cardRequestId);
    }

    @Override
    public void cancelSubmit() {
        controller.complete(submitRequestId);
    }

    /**
     * Completes cardRequestId, where the confirm step waits.
     */
    @Override
    public void submit() {
        cancelCard();
    }

    /**
     * Completes submitRequestId, where the result step waits.
     */
    @Override
    public void finish() {
        cancelSubmit();
    }

    @Override
    public void showPlan(PaymentPlan plan, Double reference, OwnCard card, boolean isDefault) {
        selectedCard = card;
        amount = reference;
        this.isDefault = isDefault;
        // The plan is marked recurring from the same flag before it answers the wait in
        // selectPaymentPlan.
        plan.setRecurring(isDefault);
        controller.reply(planRequestId, plan);
    }

    @Override
    public PaymentPlan selectPaymentPlan(List<OwnCard> cards, Map<String, List<PaymentPlan>> paymentPlan) throws UndoException, InterruptedException {
        if(cardStep == null){
            cardStep = stepFactory.create(TransferRequest.CardPlansListener.class);
            cardStep.onCardPlansLoaded(cards, paymentPlan);
        }
        return (PaymentPlan)controller.ask(this, cardStep, planRequestId);
    }

    @Override
    public void showPaymentPlan(PaymentPlan result) throws UndoException, InterruptedException {
        if(submitStep == null)
            submitStep = stepFactory.create(TransferRequest.PaymentPlanListener.class);
        // The result step gets the new plan on every call, and the rate step is told its step is
        // done before the wait.
        submitStep.onPlanChanged(result);
        if(rateStep != null)
            rateStep.onStepCompleted();
        controller.ask(this, submitStep, submitRequestId);
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {

        // Account-level failures go to the rate step and plan failures to the plan step. If that
        // step does not exist, the error is dropped without a reset, and errors outside all three
        // groups are not handled.
        if ((e instanceof ManagerException) |
                (e instanceof OutOfOfficeHoursException) |
                (e instanceof NoPayingCardsException)) {
            if(rateStep != null) {
                rateStep.showError(e);
                controller.reset();
            }
            return;
        }
        if ((e instanceof RetrievePaymentPlansException) |
                (e instanceof BalanceTransferException) |
                (e instanceof InvalidStaffIdException)) {
            if (planStep != null) {
                planStep.showError(e);
                controller.reset();
            }
            return;
        }
        // A submit failure reopens the result step with the plan kept by showConfirmation and
        // waits again on submitRequestId, without a reset.
        if (e instanceof SubmittingLopException){
            if (submitStep == null) {
                submitStep = stepFactory.create(TransferRequest.PaymentPlanListener.class);
            }
            submitStep.onPlanSelected(selectedPlan);
            controller.ask(this, submitStep, submitRequestId);
            return;
        }
    }

    public final void clear(){
        // Screens are finished before the fields are cleared, and rateStep is only cleared.
        if(cardStep != null)
            cardStep.finishScreen();
        if(planStep != null)
            planStep.finishScreen();
        if(balanceStep != null)
            balanceStep.finishScreen();
        if(submitStep != null)
            submitStep.finishScreen();
        rateStep = null;
        planStep = null;
        cardStep = null;
        balanceStep = null;
        submitStep = null;
    }

    @Override
    public void onUndo(NavigationTarget listener, boolean dismissed) {
        // Forgetting a dismissed card, plan or confirm step lets the next call create it again
        // with fresh data, because those steps receive data only when they are created.
        if(dismissed) {
            if(listener == cardStep)
                cardStep = null;
            else if(listener == planStep)
                planStep = null;
            else if(listener == balanceStep)
                balanceStep = null;
            listener.finishScreen();
        }
    }
}
