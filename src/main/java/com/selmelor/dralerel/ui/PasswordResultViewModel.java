package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;

import result.BaseResultViewModel;

/**
 * Result screen after a password is set or changed. The title depends only on dataInputSuccessful,
 * and the message depends on both flags.
 */
public class PasswordResultViewModel extends BaseResultViewModel {

    public MutableLiveData<String> message;
    public MutableLiveData<Integer> statusCode;

    public PasswordResultViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setResult(boolean dataInputSuccessful, boolean success) {
        // Stored so that isSuccess reports the flag from the most recent setResult call.
        this.success = success;
        getTitle().postValue(getAppContext().getString(dataInputSuccessful ? R.string.set_password_success_message : R.string.your_password_has_been_changed_successfully));
        // success takes priority and picks login_again. Otherwise dataInputSuccessful chooses
        // between continue_txt and go_to_login.
        getMessage().postValue(getAppContext().getString(success ? R.string.login_again : (dataInputSuccessful ? R.string.continue_txt : R.string.go_to_login) ));
    }
    public MutableLiveData<String> getMessage() {
        return message != null ? message : (message = new MutableLiveData<>());
    }

    public MutableLiveData<Integer> getStatusCode() {
        return statusCode != null ? statusCode : (statusCode = new MutableLiveData<>());
    }

    public boolean isSuccess() {
        return success;
    }

}
