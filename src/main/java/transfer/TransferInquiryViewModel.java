package transfer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.di.AppRegistry;
import app.di2.DaggerSettingsComponent2;
import app.di2.ManagerModule2;

import com.bridenix.manager.InquiryManager;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class TransferInquiryViewModel extends BaseViewModel {

    @Inject
    public InquiryManager inquiryManager;

    public d0_2<String> title;
    public d0_2<String> errorMessage;
    public d0_2<String> resultMessage;
    public d0_2<String> accountNumber;
    public d0_2<String> beneficiaryNumber;
    public d0_2<String> amount;
    public d0_2<String> remark;
    public d0_2<String> warningMessage;

    /**
     * Every new view model builds a fresh settings component and replaces
     * AppRegistry.settingsComponent with it before injecting inquiryManager.
     */
    public TransferInquiryViewModel(@NonNull Application application) {
        super(application);
        DaggerSettingsComponent2.Builder builder = DaggerSettingsComponent2.builder();
        builder.appComponent = AppRegistry.getComponent();
        builder.managerModule = new ManagerModule2();
        (AppRegistry.settingsComponent = builder.build()).inject(this);
    }

    public d0_2<String> getBeneficiaryNumber() {
        if (beneficiaryNumber == null)
            beneficiaryNumber = new d0_2<>();
        return beneficiaryNumber;
    }

    public d0_2<String> getTitle() {
        if (title == null)
            title = new d0_2<>();
        return title;
    }

    public d0_2<String> getErrorMessage() {
        errorMessage = new d0_2<>();
        return errorMessage;
    }

    public d0_2<String> getAccountNumber() {
        if (accountNumber == null)
            accountNumber = new d0_2<>();
        return accountNumber;
    }

    /**
     * Results go to the holder created by the most recent submitTransfer call.
     */
    private void postResultMessage(String message) {
        resultMessage.o(message);
    }

    private void postErrorMessage(String message) {
        errorMessage.o(message);
    }

    /**
     * Each submit gets a new resultMessage holder, so observers of an earlier submit never see
     * this outcome. The four input fields are read directly, so their getters must have run first
     * or the fields are still null.
     */
    public d0_2<String> submitTransfer() {
        resultMessage = new d0_2<>();

        TransferInquiryViewModel viewModel = this;
        inquiryManager.inquireBalanceTransfer(accountNumber.f(), beneficiaryNumber.f(),
                amount.f(), remark.f(), message -> viewModel.postResultMessage(message),
                message -> viewModel.postErrorMessage(message));
        return resultMessage;
    }

    public d0_2<String> getRemark() {
        if (remark == null)
            remark = new d0_2<>();
        return remark;
    }

    public d0_2<String> getAmount() {
        if (amount == null)
            amount = new d0_2<>();
        return amount;
    }

    public d0_2<String> getWarningMessage() {
        if (warningMessage == null)
            warningMessage = new d0_2<>();
        return warningMessage;
    }
}
