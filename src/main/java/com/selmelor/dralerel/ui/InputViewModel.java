/*
 * Base view model for a single text input that keeps the current text, an error message and an
 * enabled flag, and recomputes the flag from isValid on each text change.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ui.viewmodel.ObservableData;

import com.bridenix.ui.base.BaseViewModel;

public class InputViewModel extends BaseViewModel {

    public ObservableData<Boolean> enabled;
    public MutableLiveData<String> text;
    public MutableLiveData<String> error;

    public InputViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getText() {
        if (text == null) {
            // Fields are created on first access, so observers and writers share one instance.
            text = new ObservableData<>();
        }

        return text;
    }

    public MutableLiveData<String> getError() {
        if (error == null) {
            error = new ObservableData<>();
        }

        return error;
    }

    ObservableData<Boolean> getEnabled() {
        if (enabled == null) {
            enabled = new ObservableData<>();
        }

        return enabled;
    }

    /**
     * Returns true here, so the input stays enabled unless a subclass overrides this.
     */
    public boolean isValid() {
        return true;
    }

    public void onTextChanged(Editable editable) {
        getText().setValue(editable.toString());
        // Runs after the text is stored, so an overriding isValid can read the new text through
        // getText.
        getEnabled().setValue(isValid());
    }
}
