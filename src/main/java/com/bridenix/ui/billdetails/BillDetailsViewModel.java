package com.bridenix.ui.billdetails;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.List;

import javax.inject.Inject;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;
import app.flow2.FlowState;
import lib.ibm.model.Bill;

/**
 * Bill details screen model: finds the selected bill among the loaded bills and exposes its name,
 * number, description and amount due.
 */
public class BillDetailsViewModel extends BaseViewModel {

    /**
     * Looks bills up among those already loaded.
     */
    public interface BillFinder {
        Bill findBill(String id);

        List<Bill> getBills();
    }

    @Inject public BillFinder billFinder;
    @Inject public UseCase2<FlowState> triggers;
    @Inject public ReceiptContracts.ReceiptPresenter receiptPresenter;
    @Inject public TransferContracts.TransferPresenter transferPresenter;

    public Bill bill;

    public MutableLiveData<String> nameLiveData;
    public MutableLiveData<String> numberLiveData;
    public MutableLiveData<String> descriptionLiveData;
    public MutableLiveData<Double> amountDueLiveData;

    public BillDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An id that matches no loaded bill leaves the screen's values unset.
     */
    public void loadBill(String id) {
        bill = billFinder.findBill(id);
        if (bill == null) {
            return;
        }
        getNameLiveData().postValue(bill.getName());
        getNumberLiveData().postValue(bill.getNumber());
        Bill.BillDetails details = bill.getDetails();
        if (details != null) {
            getDescriptionLiveData().postValue(details.getDescription());
            getAmountDueLiveData().postValue(details.getAmountDue());
        }
    }

    public Bill getBill() {
        return bill;
    }

    public MutableLiveData<String> getNameLiveData() {
        if (nameLiveData == null) {
            nameLiveData = new MutableLiveData<>();
        }
        return nameLiveData;
    }

    public MutableLiveData<String> getNumberLiveData() {
        if (numberLiveData == null) {
            numberLiveData = new MutableLiveData<>();
        }
        return numberLiveData;
    }

    public MutableLiveData<String> getDescriptionLiveData() {
        if (descriptionLiveData == null) {
            descriptionLiveData = new MutableLiveData<>();
        }
        return descriptionLiveData;
    }

    public MutableLiveData<Double> getAmountDueLiveData() {
        if (amountDueLiveData == null) {
            amountDueLiveData = new MutableLiveData<>();
        }
        return amountDueLiveData;
    }
}
