/*
 * Turns biometric sign-in events into what the fingerprint screen shows, posting a message, a
 * colour attribute and an icon resource id to live data that FingerprintFragment observes. Errors
 * and the idle state set the message, colour and icon, while loading changes set the title text.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BiometricViewModel;

import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

public class FingerprintViewModel extends BiometricViewModel {
    public MutableLiveData<Integer> icon;
    public MutableLiveData<String> subtitle;

    public FingerprintViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onError2(Exception error) {
        // BiometricAuthTerminated gets the too-many-attempts text and the three other listed
        // failures get the not-recognized text; both use errorColor and the same icon, and any
        // other error goes to the base class.
        if (error instanceof BiometricAuthTerminated) {
            getMessage().postValue(getAppContext().getString(R.string.too_many_attempts));
            getMessageColor().postValue(R.attr.errorColor);
            getIcon().postValue(2131231178);

        } else if (error instanceof BiometricAuthCancelled || error instanceof BiometricAuthFailed || error instanceof UnknownBiometricAuthFailure) {

            getMessage().postValue(getAppContext().getString(R.string.fingerprint_not_recognized));
            getMessageColor().postValue(R.attr.errorColor);
            getIcon().postValue(2131231178);

        } else {
            super.onError2(error);
        }
    }

    /**
     * Created on the first call and then reused, so every observer shares one instance.
     */
    public MutableLiveData<Integer> getIcon() {
        if (icon == null) {
            icon = new MutableLiveData<>();
        }

        return icon;
    }

    @Override
    public MutableLiveData<String> getStringEvent() {
        if (subtitle == null) {
            subtitle = new MutableLiveData<>();
        }

        return subtitle;
    }

    @Override
    public void onLoadingChanged(boolean value) {
        if (value) {
            // postValue lets this run off the main thread; the title reads use_your_fingerprint
            // while loading and sign_in otherwise.
            getStringEvent().postValue(getAppContext().getString(R.string.use_your_fingerprint));
        } else {
            getStringEvent().postValue(getAppContext().getString(R.string.sign_in));
        }
    }

    @Override
    public void onAuthIdle() {
        getMessage().postValue(getAppContext().getString(R.string.fingerprint_recognized));
        getMessageColor().postValue(R.attr.dialogSecondaryTextColor);
        getIcon().postValue(2131231179);
    }
}
