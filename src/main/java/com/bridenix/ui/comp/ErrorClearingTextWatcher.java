package com.bridenix.ui.comp;

import android.text.Editable;

/**
 * Clears an existent error when the associated field changes.
 */
public class ErrorClearingTextWatcher extends SimpleTextWatcher {

    public CharSequence previousText;
    public ActionableTextInputLayout inputLayout;

    public ErrorClearingTextWatcher(ActionableTextInputLayout el) {
        inputLayout = el;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only clear the error when the text has actually changed.
        if (!s.toString().equals(previousText)) {
            // Emptying the field leaves any existing error in place. Only non-empty text clears
            // it.
            if (s.length() > 0) {
                inputLayout.setError(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // store previous string, so we can compare which text has changed.
        previousText = s.toString();
    }
}
