/*
 * Adapts the pay-bill flow inherited from PayBillUseCase to a bill, answering most form inputs
 * with fixed values: a default reason, an empty reference and no fee details. The beneficiary and
 * the source account both come from a bill detail view that the injector creates. showTransfer
 * creates the payment detail view once, hands it the transfer and asks transferRunner to show it
 * under DETAIL_KEY. getBeneficiary must run before selectSourceAccount, because only
 * getBeneficiary creates billProvider.
 */
package app.payment;

import android.content.Context;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.List;

import app.context.Transfer;
import app.context.TransferOptions;
import app.navigation.Injector;
import app.flow2.FlowState;
import app.view.PaymentViews;
import billpay.contract.BillPayContract;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

public class BillPaymentTask extends PayBillUseCase {

    public BillPaymentTask(Context context, Injector factory, UseCase2<FlowState> useCase) {
        super(context, factory, useCase);
    }

    @Override
    public Double getFee() {
        // Every call returns negative infinity rather than a finite fee amount.
        return Double.NEGATIVE_INFINITY;
    }

    /** A refund has no payment form (no amount, reason or reference to ask): no fees to show. */
    @Override
    public void showFeeDetails(Transfer.Money fee) {
    }

    @Override
    public TransferOptions selectReason(List<TransferOptions> choices) {
        return TransferOptions.DEFAULT;
    }

    @Override
    public void showTransfer(Transfer transfer) throws UndoException, InterruptedException {
        // The detail view is created once and reused; only the transfer set on it changes from
        // call to call.
        if (detailAction == null) {
            detailAction = factory.create(PaymentViews.PaymentDetailView.class);
        }

        detailAction.setTransfer(transfer);

        transferRunner.ask(this, detailAction, TransferPresenterBase.DETAIL_KEY);
    }

    @Override
    public BankAccount selectSourceAccount(List<OwnAccount> ownAccounts) {
        // billProvider is created only in getBeneficiary, so that call has to come first or
        // billProvider is still null here.
        return billProvider.getBill();
    }

    @Override
    public Beneficiary getBeneficiary() {
        if (billProvider == null) {
            billProvider = factory.create(BillPayContract.BillDetailPresenterView.class);
        }

        return billProvider.getAccount();
    }

    @Override
    public String getPaymentReference() {
        return "";
    }

    public boolean isReady() {
        return true;
    }
}
