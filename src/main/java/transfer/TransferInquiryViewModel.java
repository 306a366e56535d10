/*
 * View model for a transfer inquiry screen. Input values live in lazily created LiveData, and
 * submitTransfer sends them to InquiryManager and routes its answer. Success messages go to a
 * LiveData made for that call, and errors go to errorMessage.
 */
package transfer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di.AppRegistry;
import app.di2.DaggerInquiryComponent;
import app.di2.InquiryModule;

import com.bridenix.manager.InquiryManager;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class TransferInquiryViewModel extends BaseViewModel {

    @Inject
    public InquiryManager inquiryManager;

    /**
     * All holders start null and are created by their getters; code that reads a field directly
     * depends on its getter having run.
     */
    public MutableLiveData<String> title;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> resultMessage;
    public MutableLiveData<String> accountNumber;
    public MutableLiveData<String> beneficiaryNumber;
    public MutableLiveData<String> amount;
    public MutableLiveData<String> remark;
    public MutableLiveData<String> warningMessage;

    /**
     * Every new view model builds a fresh inquiry component and injects inquiryManager through
     * it.
     */
    public TransferInquiryViewModel(@NonNull Application application) {
        super(application);
        // Built from the app-wide component and a new InquiryModule each time, so view models do
        // not share this component.
        DaggerInquiryComponent.Builder builder = DaggerInquiryComponent.builder();
        builder.appComponent = AppRegistry.getComponent();
        builder.managerModule = new InquiryModule();
        builder.build().inject(this);
    }

    public MutableLiveData<String> getBeneficiaryNumber() {
        if (beneficiaryNumber == null)
            beneficiaryNumber = new MutableLiveData<>();
        return beneficiaryNumber;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null)
            title = new MutableLiveData<>();
        return title;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null)
            errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<String> getAccountNumber() {
        if (accountNumber == null)
            accountNumber = new MutableLiveData<>();
        return accountNumber;
    }

    private void postResultMessage(String message) {
        resultMessage.postValue(message);
    }

    private void postErrorMessage(String message) {
        errorMessage.postValue(message);
    }

    public MutableLiveData<String> submitTransfer() {
        // A new result LiveData on each call replaces resultMessage. The success callback captures
        // this call's instance, so a late answer reaches the observer of the request that caused
        // it.
        MutableLiveData<String> result = new MutableLiveData<>();
        resultMessage = result;

        TransferInquiryViewModel viewModel = this;
        // Reads the four input fields without their getters, so each must exist beforehand. Errors
        // go to errorMessage, which likewise needs getErrorMessage to have run first.
        inquiryManager.inquireBalanceTransfer(accountNumber.getValue(), beneficiaryNumber.getValue(),
                amount.getValue(), remark.getValue(), message -> result.postValue(message),
                message -> viewModel.postErrorMessage(message));
        return resultMessage;
    }

    public MutableLiveData<String> getRemark() {
        if (remark == null)
            remark = new MutableLiveData<>();
        return remark;
    }

    public MutableLiveData<String> getAmount() {
        if (amount == null)
            amount = new MutableLiveData<>();
        return amount;
    }

    public MutableLiveData<String> getWarningMessage() {
        if (warningMessage == null)
            warningMessage = new MutableLiveData<>();
        return warningMessage;
    }
}
