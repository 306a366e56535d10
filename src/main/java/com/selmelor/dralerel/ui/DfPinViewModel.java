/*
 * Tracks the text typed into a labelled input next to the inherited PIN, and on submit passes both
 * to the PIN use case. Input counts as valid only when pin is exactly 4 characters and the typed
 * text is not empty. Each text change posts that result to the inherited validity LiveData.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.pin.BasePinViewModel;

public class DfPinViewModel extends BasePinViewModel {
    public String pinText = "";
    public MutableLiveData<String> pinInput;
    public MutableLiveData<String> pinError;

    public DfPinViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getPinInput() {
        if (pinInput == null) {
            pinInput = new MutableLiveData<>();
        }
        return pinInput;
    }

    public MutableLiveData<String> getPinError() {
        if (pinError == null) {
            pinError = new MutableLiveData<>();
        }
        return pinError;
    }

    public void onPinChanged(Editable s) {
        pinText = s.toString();
        getInputValid().postValue(isInputValid());
    }

    @Override
    public boolean isInputValid() {
        // pin is the inherited value, so a 3-character pin is invalid whatever text is typed.
        return pin.length() == 4 && !pinText.isEmpty();
    }

    @Override
    public void submit() {
        pinUseCase.onLabeledInput(pin, pinText);
    }
}
