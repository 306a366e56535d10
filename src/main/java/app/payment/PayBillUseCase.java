/*
 * Runs the payment step of a bill payment on top of TransferPresenterBase. attach stores the
 * request and the runner, then uses request id 55, 56 or 57 to lazily create the source that
 * getBeneficiary reads the bill from. selectSourceAccount, getFee and getPaymentReference each ask
 * the runner through the payment view under their own key. submitTransfer answers all three in a
 * single reply. displayPayment shows the transfer and waits under PROCESSING_KEY, which onStart2
 * answers with false once flow state 33 succeeds.
 */
package app.payment;

import android.content.Context;

import com.bridenix.AppResources;
import com.bridenix.model.Moi;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import app.context.Purpose;
import app.context.Transfer;
import app.context.TransferOptions;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.view.PaymentViews;
import billpay.contract.BeneficiaryContract;
import billpay.contract.BillPayContract;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.ValidationException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class PayBillUseCase extends TransferPresenterBase<Beneficiary, BeneficiaryContract.BeneficiaryPaymentView> implements BeneficiaryContract.BeneficiaryTransferView, DataCallback<FlowState> {

    /**
     * Runs the separate flow started by onStart2; it is distinct from transferRunner, which attach
     * sets.
     */
    public final UseCase2<FlowState> useCaseRunner;
    public PaymentViews.PaymentCallback<Bill> billLookup;
    public BillPayContract.BillDetailPresenterView billProvider;
    public Bill bill;

    public PayBillUseCase(Context context, Injector useCaseFactory, UseCase2<FlowState> useCaseRunner) {
        super(useCaseFactory, context);

        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public boolean isValid() {
        // Always false, so isLoading depends only on the request id and the bill type.
        return false;
    }

    @Override
    public String getPaymentReference() throws UndoException, InterruptedException {
        return (String) transferRunner.ask(this, accountAction, REFERENCE_KEY);
    }

    @Override
    public Double getFee() throws UndoException, InterruptedException {
        return (Double) transferRunner.ask(this, accountAction, AMOUNT_KEY);
    }

    @Override
    public boolean isLoading() {
        // Example: request 55 with a plain Bill gives true; request 55 with a Moi, or request 56,
        // gives false.
        return request.getId() == 55 && !(bill instanceof Moi) && !isValid();
    }

    @Override
    public BankAccount selectSourceAccount(List<OwnAccount> paidFrom) throws UndoException, InterruptedException {
        List<OwnAccount> activePaidFrom = new ArrayList<>();
        // Credit-card bills accept only active PREPAID accounts; all other bills accept any active
        // account. The input order is kept, so the first eligible account becomes the default.
        if (bill.isCreditCard()) {
            for (OwnAccount account : paidFrom) {
                if (account.isActive() && account.getType() == BankAccount.Type.PREPAID) {
                    activePaidFrom.add(account);
                }
            }
        } else {
            for (OwnAccount account : paidFrom) {
                if (account.isActive()) {
                    activePaidFrom.add(account);
                }
            }
        }

        // The payment view is built and filled once, and later calls reuse it. With no eligible
        // account, no default account is selected.
        if (accountAction == null) {
            accountAction = factory.create(BeneficiaryContract.BeneficiaryPaymentView.class);
            accountAction.showBill(bill);
            accountAction.submitBeneficiaryPayment(bill, activePaidFrom, activePaidFrom.isEmpty() ? null : activePaidFrom.get(0));
        }
        return (BankAccount) transferRunner.ask(this, accountAction, ACCOUNT_KEY);
    }

    @Override
    public void submitTransfer(OwnAccount from, double amount, TransferOptions transfer, String reference) {
        // One reply carries three key-value entries, which answer the pending account, amount and
        // reference asks. The amount is boxed to a Double, matching the cast in getFee.
        transferRunner.reply(new AbstractMap.SimpleEntry<>(ACCOUNT_KEY, from), new AbstractMap.SimpleEntry<>(AMOUNT_KEY, amount), new AbstractMap.SimpleEntry<>(REFERENCE_KEY, reference));
    }

    @Override
    public Purpose selectChargeType(List chargingOptions) throws UndoException, InterruptedException {
        // The offered options are ignored.
        return Purpose.DEFAULT;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    public void onStart2() {
        useCaseRunner.execute(FlowState.of(33), new UseCaseCallback() {

            @Override
            public void onSuccess(Object data, Object item) {
                // Replying false under PROCESSING_KEY releases the ask in displayPayment. On
                // failure, nothing replies.
                transferRunner.reply(TransferPresenterBase.PROCESSING_KEY, false);
            }

            @Override
            public void onFailure(Object item) {
            }
        });
    }

    @Override
    public void onError2(Exception e) {
        if (e instanceof ValidationException) {
            int errorCode = ((ValidationException) e).getCode();
            // Three single-bit masks are tested, and each set bit goes unchanged to
            // showFieldError. Example: code 0xA0 marks fields 0x20 and 0x80 and then resets the
            // runner. A code with none of these bits skips the reset but still reaches onLoaded.
            int isPaidFromError = (errorCode & 0x20);
            int isAmountFromError = (errorCode & 0x80);
            int isReferenceFromError = (errorCode & 0x40);
            if (isPaidFromError != 0) {
                accountAction.showFieldError(isPaidFromError);
            }

            if (isAmountFromError != 0) {
                accountAction.showFieldError(isAmountFromError);
            }

            if (isReferenceFromError != 0) {
                accountAction.showFieldError(isReferenceFromError);
            }

            if ((isPaidFromError | isAmountFromError | isReferenceFromError) != 0) {
                transferRunner.reset();
            }

            onLoaded(request);
        } else if (e instanceof NoPayingAccounts) {
            // Reported on billLookup, which attach creates only for request ids 56 and 57.
            billLookup.onError2(e);
            transferRunner.reset();

            onLoaded(request);
        } else {
            super.onError2(e);
        }
    }

    @Override
    public String getTitle() {
        return context.getString(AppResources.StringRes.pay_bill_title);
    }

    @Override
    public Beneficiary getBeneficiary() {
        // Request 55 reads the bill from the detail view, and requests 56 and 57 from the lookup
        // callback. Case 57 falls through to the default break. Any other id returns whatever bill
        // was stored last, possibly null.
        switch (request.getId()) {
            case 55:
                bill = billProvider.getBill();
                break;
            case 56:
            case 57:
                bill = billLookup.getBeneficiary();
            default:
                break;
        }
        return bill;
    }

    @Override
    public void showProgress() throws UndoException, InterruptedException {
    }

    @Override
    public void onUndo(NavigationTarget target, boolean isUndo) {
        // Undoing the payment view drops billProvider, so the next attach with id 55 creates a new
        // one. The base class then handles the undo.
        if (isUndo && target == accountAction) {
            billProvider = null;
        }
        super.onUndo(target, isUndo);
    }

    @Override
    public void displayPayment(Transfer transfer) throws InterruptedException, UndoException {
        // The receipt view is created once and reused on later calls.
        if (receiptAction == null) {
            receiptAction = factory.create(BeneficiaryContract.BeneficiaryEntryContract.class);
        }
        receiptAction.showTransfer(transfer);
        transferRunner.ask(this, receiptAction, PROCESSING_KEY);
    }

    @Override
    public void showRate(Transfer.Quote quote) {
    }

    @Override
    public void detach(NavigationTarget target) {
        onBack(target);
    }

    /** The success screen's confirm while the paid bill is not saved: saves its biller (onStart2). */
    @Override
    public void cancel() {
        onStart2();
    }

    @Override
    public void showFeeDetails(Transfer.Money fee) {
        // The fee is shown on the payment view, which is created in selectSourceAccount.
        accountAction.showMoney(fee);
    }

    @Override
    public void onItemUpdated(FlowState flowState, int position) {

    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {

    }

    @Override
    public void attach(FlowState flowState, Presenter runner) {
        this.request = flowState;
        transferRunner = runner;
        // Each lookup is created only while billLookup is null, so a later attach with the other
        // id keeps the first one. Both are cast to PaymentCallback<Bill>.
        switch (flowState.getId()) {
            case 55:
                if (billProvider == null) {
                    billProvider = factory.create(BillPayContract.BillDetailPresenterView.class);
                }
                break;
            case 56:
                if (billLookup == null) {
                    billLookup = (PaymentViews.PaymentCallback<Bill>) factory.create(PaymentViews.BillPaymentCallback2.class);
                }
                break;
            case 57:
                if (billLookup == null) {
                    billLookup = (PaymentViews.PaymentCallback<Bill>) factory.create(PaymentViews.BillPaymentCallback.class);
                }
                break;
        }
    }
}
