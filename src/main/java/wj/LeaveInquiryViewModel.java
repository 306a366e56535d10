package wj;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di.AppRegistry;
import app.di2.DaggerInquiryComponent;
import app.di2.InquiryModule;

import com.bridenix.manager.InquiryManager;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Service inquiry form: the topic picked (categoryId), the description (categoryInput), the
 * contact e-mail (cardInput) and the account or card it is about (accountId).
 */
public class LeaveInquiryViewModel extends BaseViewModel {

    @Inject
    public InquiryManager inquiryManager;

    public MutableLiveData<String> categoryId;
    public MutableLiveData<String> categoryInput;
    public MutableLiveData<String> cardInput;
    public MutableLiveData<String> accountId;
    public MutableLiveData<String> cardError;
    public MutableLiveData<String> categoryError;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> inquirySubmitted;

    /**
     * Builds a settings component and injects inquiryManager, as TransferInquiryViewModel does.
     */
    public LeaveInquiryViewModel(@NonNull Application application) {
        super(application);
        DaggerInquiryComponent.Builder builder = DaggerInquiryComponent.builder();
        builder.appComponent = AppRegistry.getComponent();
        builder.managerModule = new InquiryModule();
        builder.build().inject(this);
    }

    public MutableLiveData<String> getCategoryId() {
        if (categoryId == null)
            categoryId = new MutableLiveData<>();
        return categoryId;
    }

    public MutableLiveData<String> getCategoryInput() {
        if (categoryInput == null)
            categoryInput = new MutableLiveData<>();
        return categoryInput;
    }

    public MutableLiveData<String> getCardInput() {
        if (cardInput == null)
            cardInput = new MutableLiveData<>();
        return cardInput;
    }

    public MutableLiveData<String> getAccountId() {
        if (accountId == null)
            accountId = new MutableLiveData<>();
        return accountId;
    }

    public MutableLiveData<String> getCardError() {
        if (cardError == null)
            cardError = new MutableLiveData<>();
        return cardError;
    }

    public MutableLiveData<String> getCategoryError() {
        if (categoryError == null)
            categoryError = new MutableLiveData<>();
        return categoryError;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null)
            errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    /**
     * Sends the inquiry and returns a new holder for its result: the service request id on
     * success. A failure goes to getErrorMessage.
     */
    public MutableLiveData<String> getInquirySubmitted() {
        inquirySubmitted = new MutableLiveData<>();
        MutableLiveData<String> result = inquirySubmitted;
        inquiryManager.inquireLeave(getCategoryId().getValue(), getCategoryInput().getValue(),
                getCardInput().getValue(), getAccountId().getValue(),
                result::postValue, message -> getErrorMessage().postValue(message));
        return result;
    }
}
