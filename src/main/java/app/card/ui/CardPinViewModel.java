/*
 * Holds screen state for entering a card number, a PIN and its confirmation. Each setter stores
 * its input and recomputes whether submitting is allowed, submit hands all three values to the
 * registered listener, and returned error codes are routed to message, warning or info LiveData
 * for the view. setContentListener must run before submit.
 */
package app.card.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di.AppRegistry;
import app.view.PhoneViews;
import app.view.ViewContracts;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

public class CardPinViewModel extends BaseViewModel implements ViewContracts.ContentView, PhoneViews.PhoneView {

    public ViewContracts.ContentView.ContentListener callback;
    /**
     * Fields start as empty strings so updateSubmitEnabled can call isEmpty before any input
     * arrives; passing null to a setter would make that call throw.
     */
    public String pin = "";
    public String cardNumber = "";
    public String confirmPin = "";

    /**
     * These LiveData fields stay null until their getters run, so read them through the getters,
     * which create each one once and then reuse it.
     */
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<String> warningLiveData;
    public MutableLiveData<String> infoLiveData;

    public MutableLiveData<Boolean> enabledLiveData;

    public CardPinViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent extras) {
        // Passes the incoming result to the repository with this view model as the view to update.
        repository.dispatch(data, this);
    }

    public void setConfirmPin(String confirmPin) {
        this.confirmPin = confirmPin;
        updateSubmitEnabled();
    }

    @Override
    public ViewContracts.ContentView setContentListener(ViewContracts.ContentView.ContentListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getComponent().setPushClient(this);
    }

    public void submit() {
        // setContentListener must have been called first, or this throws a NullPointerException.
        callback.onContent(cardNumber, pin, confirmPin);
    }

    public void updateSubmitEnabled() {
        // Enabled only when all three values are non-empty; for example, card number and PIN set
        // but confirmation still empty gives false.
        boolean enabled = !cardNumber.isEmpty() && !pin.isEmpty() && !confirmPin.isEmpty();
        // setValue, unlike postValue, must run on the main thread, so the setters that call this
        // must be called there.
        getEnabledLiveData().setValue(enabled);
    }

    public MutableLiveData<String> getWarningLiveData() {
        if (warningLiveData == null) {
            warningLiveData = new MutableLiveData<>();
        }
        return warningLiveData;
    }

    public MutableLiveData<String> getInfoLiveData() {
        if (infoLiveData == null) {
            infoLiveData = new MutableLiveData<>();
        }
        return infoLiveData;
    }

    @Override
    public void setContent(String message) {
        getStringEvent().postValue(message);
    }

    @Override
    public void showFieldError(int errorCode) {
        // Codes 1 and 2 go to the message LiveData, 4 and 8 to the warning LiveData, and 256 to
        // the info LiveData; any other code is ignored.
        switch (errorCode) {
            case 1:
                getMessageLiveData().postValue(getAppContext().getString(AppResources.string.error_length));
                break;
            case 2:
                getMessageLiveData().postValue(getAppContext().getString(AppResources.string.error_different));
                break;
            case 4:
                getWarningLiveData().postValue(getAppContext().getString(AppResources.string.error_code_weak));
                break;
            case 8:
                getWarningLiveData().postValue(getAppContext().getString(AppResources.string.error_pin_invalid));
                break;
            case 256:
                getInfoLiveData().postValue(getAppContext().getString(AppResources.string.error_pin_used));
                break;
        }
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        updateSubmitEnabled();
    }

    public void setPin(String pin) {
        this.pin = pin;
        updateSubmitEnabled();
    }

    public MutableLiveData<String> getMessageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        if (enabledLiveData == null) {
            enabledLiveData = new MutableLiveData<>();
        }
        return enabledLiveData;
    }
}
