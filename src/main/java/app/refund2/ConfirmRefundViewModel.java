/*
 * View model for the refund confirmation screen. It receives a Transfer from the beneficiary
 * transfer flow and exposes the bill name, the account number and an account type string resource
 * as LiveData for the view. onResumeCheck injects flow, cancelPending then registers this model as
 * the flow's listener, and confirm passes the user's confirmation back to the flow.
 */
package app.refund2;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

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
    public MutableLiveData<String> billName;
    public MutableLiveData<String> accountNumber;
    public MutableLiveData<Integer> accountType;

    public ConfirmRefundViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object oldData, Intent newData) {
        repository.dispatch(oldData, this);
    }

    /**
     * Uses postValue, so it may run off the main thread. The account is cast to Bill for its name,
     * so its account must be a Bill. PREPAID accounts get R.string.Ah, all others R.string.x4.
     */
    @Override
    public void setTransfer(Transfer transfer) {
        getAccountType().postValue(transfer.getAccount().getType() == BankAccount.Type.PREPAID ? R.string.Ah : R.string.x4);
        getAccountNumber().postValue(transfer.getBeneficiary().getNumber());
        getBillName().postValue(((Bill) transfer.getAccount()).getName());
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.attachListener(this);
    }

    @Override
    public void onResumeCheck() {
        // Fills the @Inject fields through the bill details component; cancelPending and confirm
        // need flow set.
        AppRegistry.getAppToken().injectComponent(this);
    }

    /**
     * Each getter creates its LiveData on first use, so observers and setTransfer share one
     * instance.
     */
    public MutableLiveData<String> getBillName() {
        return billName == null ? billName = new MutableLiveData<>() : billName;
    }

    public MutableLiveData<String> getAccountNumber() {
        return accountNumber == null? accountNumber = new MutableLiveData<>() : accountNumber;
    }

    public MutableLiveData<Integer> getAccountType() {
        return accountType == null? accountType = new MutableLiveData<>() : accountType;
    }

    public void confirm() {
        flow.confirm();
    }
}
