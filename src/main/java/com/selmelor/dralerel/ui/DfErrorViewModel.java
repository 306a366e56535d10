package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.context.TextValue;
import app.model2.StringValue;
import app.otp.OtpViewModel;

public class DfErrorViewModel extends OtpViewModel {
    public d0_2<Integer> errorIcon;

    public DfErrorViewModel(@NonNull Application application) {
        super(application);
    }

    public d0_2<Integer> getErrorIcon() {
        if (errorIcon == null) {
            errorIcon = new d0_2<>();
        }

        return errorIcon;
    }

    @Override
    public String resolveErrorMessage(TextValue errorMessage) {

        // Literal StringValue messages are returned unchanged with their own icon. Every other
        // TextValue is resolved by the parent.
        if (errorMessage instanceof StringValue) {
            getErrorIcon().o(2131231132);
            return errorMessage.getText();
        }

        return super.resolveErrorMessage(errorMessage);
    }
}
