/*
 * View model for the reset PIN screen. It keeps the two typed PIN strings and enables the button
 * once both are non-empty. It checks length and match through UiValidation, then sends the pair to
 * the transfer presenter. onFirstResult must run first because it injects uiValidation and flow;
 * cancelPending then registers this model with the flow. Error texts, loading, button state and
 * success are exposed as ObservableData created on first access.
 */
package app.resetpin;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.InputData;

import javax.inject.Inject;

import app.context.ReferencePair;
import app.context.StringReference;
import app.core2.ApiRequestTracker;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;
import app.view.TransferViews;

import org.apache.commons.lang3.StringUtils;

public class ResetPinViewModel extends BaseViewModel implements TransferViews.TransferRetryView {

    @Inject
    public UiValidation uiValidation;
    @Inject
    public TransferViews.TransferPresenter flow;

    public String pin;
    public String confirmPin;
    public ObservableData<String > pinError;
    public ObservableData<String> confirmPinError;
    public ObservableData<Boolean> loading;
    public ObservableData<Boolean> buttonEnabled;
    public ObservableData<Boolean> success;


    public ResetPinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injection also sets repository, so it has to come before repository.dispatch; validate and
     * submit later rely on the injected uiValidation and flow.
     */
    @Override
    public void onFirstResult(Object oldData, Intent newData) {
        AppStores.getDashboardStore().inject(this);
        repository.dispatch(oldData, this);
    }

    /**
     * Registers this view with the flow after the base class's cancelPending has run.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.onActionResult(this);
    }

    public ObservableData<String> getConfirmPinError() {
        if (confirmPinError == null) {
            confirmPinError = new ObservableData<>();
        }
        return confirmPinError;
    }

    public ObservableData<Boolean> getSuccess() {
        if (success == null) {
            success = new ObservableData<>();
        }
        return success;
    }

    public ObservableData<String> getPinError() {
        if (pinError == null) {
            pinError = new ObservableData<>();
        }
        return pinError;
    }

    public ObservableData<Boolean> getLoading() {
        if (loading == null) {
            loading = new ObservableData<>();
        }
        return loading;
    }

    public ObservableData<Boolean> getButtonEnabled() {
        if (buttonEnabled == null) {
            buttonEnabled = new ObservableData<>();
        }
        return buttonEnabled;
    }

    /**
     * Re-checks the button on each edit; for example, pin "1234" with confirmPin still null posts
     * false.
     */
    public void onPinChanged(Editable pin) {
        this.pin = pin.toString();
        getButtonEnabled().postValue(isFormValid());
    }

    public void onConfirmPinChanged(Editable pin) {
        this.confirmPin = pin.toString();
        getButtonEnabled().postValue(isFormValid());
    }

    // Maps the validator's result codes to error messages; 0 means valid.
    public final boolean validate() {
        // Length is checked first. -17 and -16 each put a message on the PIN field and return
        // false, and the match check runs only on 0; any unlisted code returns false with no
        // message.
        switch (uiValidation.validateAnswerLength(new InputData<>(pin))) {
            case -17:
                getPinError().setValue(getAppContext().getString(R.string.m6));
                break;

            case -16:
                getPinError().setValue(getAppContext().getString(R.string.n6));
                break;

            case 0:
                // -19 puts a message on the confirm field; any code other than -19 or 0 returns
                // false with no message.
                switch (uiValidation.validatePasswordsMatch(new InputData<>(pin),
                        new InputData<>(confirmPin))) {
                    case -19:
                        getConfirmPinError().setValue(getAppContext().getString(R.string.L6));
                        break;
                    case 0:
                        return true;
                }
                break;

            // -1 shows the same PIN message as -16.
            case -1:
                getPinError().setValue(getAppContext().getString(R.string.n6));
                break;
        }
        return false;
    }

    public boolean isFormValid() {
        // Both fields must satisfy StringUtils.isNotEmpty; a PIN never edited is still null here.
        return StringUtils.isNotEmpty(pin) && StringUtils.isNotEmpty(confirmPin);
    }

    /**
     * Validation gates the request: the tracker's operation type is set, and then the flow
     * receives both PINs wrapped as StringReferences.
     */
    public void submit() {
        if (validate()) {
            ApiRequestTracker.getInstance().setOperationType(3);
            flow.submit(new ReferencePair(new StringReference(pin),
                    new StringReference(confirmPin)));
        }
    }
}
