package ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.billpayment.callback.PaymentContracts;
import app.di.AppRegistry;

import billpay.contract.BillContract;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

/**
 * Success step after a bill was added; Done completes the save step of the flow.
 */
public class AddBillSuccessViewModel extends BaseViewModel implements BillContract.BillEntryContract {

    @Inject
    public PaymentContracts.PaymentActions flow;

    public AddBillSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        AppRegistry.getNewBeneficiaryComponent().injectAddBillSuccessViewModel(this);
        repository.dispatch(result, this);
    }

    @Override
    public void openBeneficiary(Beneficiary beneficiary) {

    }

    public void onDone() {
        flow.submit();
    }
}
