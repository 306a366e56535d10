/*
 * PIN entry view model that validates the PIN and its confirmation and publishes the results as
 * observable flags.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.InputData;

import app.resetpin.ResetPinViewModel;

import app.ui.viewmodel.ObservableData;

public class PinEntryViewModel extends ResetPinViewModel {

    public ObservableData<Boolean> pinMatchLiveData;
    public ObservableData<Boolean> pinValidLiveData;

    public PinEntryViewModel(@NonNull Application application) {
        super(application);
    }

	@Override
	public boolean isFormValid() {
		// Both PINs must pass the length check, where a result of 0 counts as passing. The match
		// check runs regardless of length: it sets loading and success to the negation of the
		// match result and sets pinMatch to the result itself.
		boolean valid = uiValidation.validateAnswerLength(new InputData<>(pin)) == 0
                && uiValidation.validateAnswerLength(new InputData<>(confirmPin)) == 0;
        boolean pinEquality = uiValidation.validatePasswordsMatch(new InputData<>(pin), new InputData<>(confirmPin)) == 0;
        getLoading().setValue(!pinEquality);
        getPinValidLiveData().setValue(valid);
        getSuccess().setValue(!pinEquality);
        getPinMatchLiveData().setValue(pinEquality);
        // The confirm error is posted only when both lengths pass. A match posts an empty string,
        // which clears any earlier error, while a mismatch posts the not-match text.
        if(valid) {
            String error = pinEquality ? "" :
                    getAppContext().getString(R.string.error_pin_not_match);
            getConfirmPinError().postValue(error);
        }
        return valid && pinEquality;
	}

    public ObservableData<Boolean> getPinMatchLiveData() {
        if (pinMatchLiveData == null) {
            pinMatchLiveData = new ObservableData<>();
        }
        return pinMatchLiveData;
    }

    public ObservableData<Boolean> getPinValidLiveData() {
        if (pinValidLiveData == null) {
            pinValidLiveData = new ObservableData<>();
        }
        return pinValidLiveData;
    }
}
