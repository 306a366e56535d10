/*
 * Maps the card payment interface onto the inherited top-up use case, reusing its account, fee and
 * fee-detail steps and its image, receipt and amount screens. The image step is created on first
 * need and is shown for confirmation and for transfers in state codes 81 and 83. Each image
 * display waits on the presenter under imageTaskId. The receipt step waits under receiptTaskId for
 * codes 80, 81 and 83. showError sends each error to a step and resets, and needsRetry carries a
 * payment failure forward to the next showTransfer.
 */
package app.card.flow;

import android.content.Context;
import android.net.Uri;

import app.context.Transfer;
import app.flow2.FlowState;
import app.model2.ShareContent;
import app.payment.SolroTixUseCase;
import app.usecase2.CardPayment;

import com.bridenix.contract.flow.SolroTix;
import com.morkim.tectonic.usecase.UndoException;

import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.PaymentFailureException;
import lib.ibm.uc.ValidationException;

import app.navigation.NavigationTarget;
import app.navigation.Injector;

public class SolroTixFlow extends SolroTixUseCase implements CardPayment.CardPaymentUi<FlowState, OwnCard> {

    // Set after a payment failure so the next image step retries instead of showing a new image.
    public boolean needsRetry;

    public SolroTixFlow(Context context, Injector eventBus) {
        super(context, eventBus);
    }

    @Override
    public void reset() {
        controller.reset();
    }

    /** The card payment's steps are the top-up's own: account, amount and charge. */
    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        return selectSourceAccount(accounts);
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        return getFee();
    }

    @Override
    public void showCharge(Transfer.Money charge) {
        showFeeDetails(charge);
    }

    @Override
    public void showConfirmation(Transfer transfer, ShareContent shareContent) throws UndoException, InterruptedException {
        if (imageStep == null)
            imageStep = repository.create(SolroTix.TopUpNavigationView.class);
        // A non-null internal note shows the failure content before the wait; without one, the
        // step is asked as it stands.
        if (transfer.getInternalNote() != null)
            imageStep.showFailure(shareContent);
        controller.ask(this, imageStep, imageTaskId);
    }

    @Override
    public void showTransfer(Transfer ref) throws UndoException, InterruptedException {
        FlowState state = this.state;
        // Any other state code returns at once, without showing anything or waiting.
        if ((state.getCode() == 81) |
                (state.getCode() == 83)) {
            if(imageStep == null)
                imageStep = repository.create(SolroTix.TopUpNavigationView.class);
        } else
            return;
        // The retry flag wins over a new image and is cleared once used, so only the next
        // showTransfer refreshes.
        if(needsRetry) {
            imageStep.refresh();
            needsRetry = false;
        }
        else if(ref.getInternalNote() != null){
            // The internal note is parsed as the image Uri.
            imageStep.showImage(Uri.parse(ref.getInternalNote()));
        }
        controller.ask(this, imageStep, imageTaskId);
    }

    @Override
    public void onLoaded(FlowState request) {
        // Once the image step exists, it takes the load callbacks in place of the amount step.
        if(imageStep != null)
            imageStep.onStop2();
        else
            amountStep.onStop2();
    }

    @Override
    public void setLoading(boolean value) {
        // Replies under finishTaskId, the id isConfirmed waits on.
        controller.reply(finishTaskId, value);
    }

    @Override
    public void showResult(Transfer resultRef) throws InterruptedException, UndoException {
        FlowState state = this.state;
        if(state.getCode() == 80 || state.getCode() == 81 || state.getCode() == 83) {
            if (receiptStep == null)
                receiptStep = repository.create(SolroTix.TransactionListView.class);
            receiptStep.showTransactionResult(resultRef);
            controller.ask(this, receiptStep, receiptTaskId);
        }
    }

    @Override
    public void showError(Exception e) {
        if(e instanceof ValidationException){
            int error = ((ValidationException)e).getCode();
            // Each bit is tested on its own. A code of 0x28 shows field error 0x20 and then 8, and
            // a code with neither bit shows nothing but still resets.
            if ((error & 0x20) != 0){
                amountStep.showFieldError(error & 0x20);
            }

            if ((error & 8) != 0){
                amountStep.showFieldError(error & 8);
            }
            controller.reset();
        } else if (e instanceof PaymentFailureException){
            // Setting needsRetry makes the next showTransfer refresh the image step instead of
            // showing a new image.
            needsRetry = true;
            amountStep.onError2(e);
            controller.reset();
        } else{
            if(imageStep != null)
                imageStep.onError2(e);
            else
                amountStep.onError2(e);
            controller.reset();
        }

        // Every branch ends in onFailed with the current state.
        onFailed(state);
    }

    @Override
    public boolean isConfirmed() throws UndoException, InterruptedException {
        // Only a credit amount step can confirm: it shows the amount options and returns the
        // answer sent by setLoading. Any other amount step returns false without asking.
        if(amountStep instanceof SolroTix.CreditAmountView){
            ((SolroTix.CreditAmountView)amountStep).showAmountOptions();
            return (boolean)controller.ask(this, amountStep, finishTaskId);
        }
        return false;
    }

    @Override
    public void onFailed(FlowState request) {
        if(imageStep != null)
            imageStep.onStart2();
        else
            amountStep.onStart2();
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onUndo(NavigationTarget listener, boolean dismissed) {
        // A dismissed image or confirm step is forgotten so it can be created again later; any
        // other dismissed screen is still finished.
        if(dismissed) {
            if(listener == imageStep)
                imageStep = null;
            else if(listener == confirmStep)
                confirmStep = null;
            listener.finishScreen();
        }
    }
}
