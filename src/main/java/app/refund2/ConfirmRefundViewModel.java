package app.refund2;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.context.Transfer;
import app.view.PaymentViews;
import billpay.contract.BeneficiaryContract;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;

public class ConfirmRefundViewModel extends BaseViewModel
        implements PaymentViews.PaymentDetailView {

    @Inject
    public BeneficiaryContract.BeneficiaryTransferView flow;
    public d0_2<String> billName;
    public d0_2<String> accountNumber;
    public d0_2<Integer> accountType;

    public ConfirmRefundViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object oldData, Intent newData) {
        repository.dispatch(oldData, this);
    }

    @Override
    public void showDetails(Transfer transfer) {
        // PREPAID accounts show R.string.Ah, every other type R.string.x4.
        getAccountType().o(transfer.getAccount().getType() == BankAccount.Type.PREPAID ? R.string.Ah : R.string.x4);
        getAccountNumber().o(transfer.getBeneficiary().getNumber());
        // Throws ClassCastException unless the transfer's account is a Bill.
        getBillName().o(((Bill) transfer.getAccount()).getName());
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Re-registers this view model with the flow once pending work is cancelled.
        flow.setView(this);
    }

    @Override
    public void onResumeCheck() {
        // Fills the @Inject fields through the app component; cancelPending and confirm need flow
        // set.
        AppRegistry.getComponent().inject(this);
    }

    public d0_2<String> getBillName() {
        // Created lazily on first access so callers never get null.
        return billName == null ? billName = new d0_2<>() : billName;
    }

    public d0_2<String> getAccountNumber() {
        return accountNumber == null? accountNumber = new d0_2<>() : accountNumber;
    }

    public d0_2<Integer> getAccountType() {
        return accountType == null? accountType = new d0_2<>() : accountType;
    }

    public void confirm() {
        flow.confirm();
    }
}
