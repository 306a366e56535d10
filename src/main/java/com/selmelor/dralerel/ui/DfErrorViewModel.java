/*
 * Returns a StringValue message's text as it is and also posts a fixed icon value to the error
 * icon LiveData; any other TextValue goes through the inherited formatting.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.TextValue;
import app.model2.StringValue;
import app.otp.OtpViewModel;

public class DfErrorViewModel extends OtpViewModel {
    public MutableLiveData<Integer> errorIcon;

    public DfErrorViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on the first call, so every observer shares one instance.
     */
    public MutableLiveData<Integer> getErrorIcon() {
        if (errorIcon == null) {
            errorIcon = new MutableLiveData<>();
        }

        return errorIcon;
    }

    @Override
    public String getFormattedPhoneNumber(TextValue errorMessage) {

        if (errorMessage instanceof StringValue) {
            getErrorIcon().postValue(2131231132);
            return errorMessage.getText();
        }

        return super.getFormattedPhoneNumber(errorMessage);
    }
}
