package cardactivation;

import android.app.Application;
import android.text.Editable;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import app.ui.viewmodel.ObservableData;

/**
 * Card-number step of card activation: keeps the typed number, the input error and whether Next
 * is enabled. Subclasses submit the entered details.
 */
public abstract class CardVerificationViewModel extends BaseViewModel {

    public String cardNumber = "";
    public ObservableData<String> inputError;
    public ObservableData<Boolean> nextEnabled;

    public CardVerificationViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableData<String> getInputError() {
        if (inputError == null) {
            inputError = new ObservableData<>();
        }
        return inputError;
    }

    public ObservableData<Boolean> getNextEnabled() {
        if (nextEnabled == null) {
            nextEnabled = new ObservableData<>();
        }
        return nextEnabled;
    }

    /**
     * Keeps the number and re-evaluates Next on every keystroke.
     */
    public void onInputChanged(Editable s) {
        cardNumber = s.toString();
        getNextEnabled().postValue(isInputValid());
    }

    public boolean isInputValid() {
        return !cardNumber.isEmpty();
    }

    public abstract void submit();
}
