/*
 * Formats a nine-digit social number as NNN-NN-NNNN while it is typed, and reports after each
 * change whether it is acceptable. onTextChanged validates the text currently in the input layout,
 * sets or clears the field error and passes the result to the callback. afterTextChanged strips
 * everything but digits, keeps at most nine and reinserts the dashes, writing back only when the
 * formatted text differs. lastText remembers the previous text, so deleting a dash also removes
 * the digit before it.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

public class SsnTextWatcher implements TextWatcher {

    public ActionableTextInputLayout inputLayout;
    public String lastText;
    public Context context;
    public ResultCallback callback;

    public SsnTextWatcher(ActionableTextInputLayout inputLayout, Context context, ResultCallback callback) {
        this.inputLayout = inputLayout;
        this.context = context;
        this.callback = callback;
    }

    public static String digitsOnly(String source) {
        return source.replaceAll("[^\\d]", "");
    }

    /**
     * Parses the whole string as an int, and null, empty or non-numeric text gives false; with
     * bounds 1 and 99, "07" gives true and "ab" gives false.
     */
    public static boolean isInRangeInclusive(String stringToCompare, int gt, int lt) {
        if (stringToCompare != null && !stringToCompare.isEmpty()) {
            try {
                if (Integer.parseInt(stringToCompare) >= gt && Integer.parseInt(stringToCompare) <= lt) {
                    return true;
                }
            } catch (NumberFormatException err) {

            }
        }
        return false;

    }

    /**
     * Works like isInRangeInclusive with both bounds excluded, so 900 and 999 themselves give
     * false.
     */
    public static boolean isInRangeExclusive(String stringToCompare, int gt, int lt) {
        if (stringToCompare != null && !stringToCompare.isEmpty()) {
            try {
                if (Integer.parseInt(stringToCompare) > gt && Integer.parseInt(stringToCompare) < lt) {
                    return true;
                }
            } catch (NumberFormatException err) {

            }
        }
        return false;
    }

    /**
     * source must not be empty, otherwise substring throws.
     */
    public static String dropLastChar(String source) {
        return source.substring(0, source.length() - 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // 11 is the length of a complete NNN-NN-NNNN, so any partial entry shows the error and
        // reports false.
        if (inputLayout.getText().length() != 11) {
            inputLayout.setError(context.getResources().getString(R.string.onboarding_err_social));
            callback.onResult(false);
        } else {
            // For "123-45-6789" the area is "123" and the group is "45", taken on either side of
            // the dash at index 3. The four prefixes below, together with the open range 900 to
            // 999, reject every area from 900 to 999 as well as 000 and 666.
            String areaNumber = inputLayout.getText().substring(0, 3);
            String groupNumber = inputLayout.getText().substring(4, 6);
            //validating social number based on US rules
            if (inputLayout.getText().startsWith("000")
                    || inputLayout.getText().startsWith("666")
                    || inputLayout.getText().startsWith("999")
                    || inputLayout.getText().startsWith("900")
                    || isInRangeExclusive(areaNumber, 900, 999)) {
                inputLayout.setError(context.getResources().getString(R.string.onboarding_err_social));
                callback.onResult(false);

            } else if (!isInRangeInclusive(groupNumber, 1, 99)) {
                // A group of "00" parses to 0 and is rejected here.
                inputLayout.setError(context.getResources().getString(R.string.onboarding_err_social));
                callback.onResult(false);

            } else {
                inputLayout.setError(null);
                callback.onResult(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //this is to remove the dash if the user removes the digit
        if (lastText != null && lastText.endsWith("-") && editable.toString().length() < lastText.length()) {
            // Reached when the previous text ended in a dash and the text got shorter. One more
            // character is cut, so deleting the dash of "123-" leaves "12"; otherwise "123" would
            // simply be formatted back into "123-".
            lastText = editable.toString();
            String text = editable.toString().substring(0, editable.length() - 1);
            inputLayout.setText(text);
            int pos = inputLayout.getEditText().length();
            // Puts the cursor back at the end after the rewrite, so typing continues after the
            // last character.
            Selection.setSelection(inputLayout.getEditText().getText(), pos);
        } else {

            lastText = editable.toString();

            String newString = digitsOnly(editable.toString());

            int length = newString.length();
            // Digits beyond the ninth are dropped.
            String beforeOne = newString.substring(0, Math.min(length, 9));

            // The second dash goes in first, at index 5 of the bare digits, so the later insertion
            // at index 3 does not move it. Example: "123456789" becomes "12345-6789" and then
            // "123-45-6789", while "12345" becomes "123-45-".
            if (length >= 5) {
                String beforeTwo = beforeOne.substring(0, 5);
                String afterTwo = beforeOne.substring(5, beforeOne.length());
                beforeOne = beforeTwo + "-" + afterTwo;
            }
            // With three or four digits only this dash is added, so "123" becomes "123-" and the
            // dash appears as soon as it is due.
            if (length >= 3) {
                String beforeTwo = beforeOne.substring(0, 3);
                String afterTwo = beforeOne.substring(3, beforeOne.length());
                beforeOne = beforeTwo + "-" + afterTwo;
            }
            // Writing back only when the text differs keeps an already formatted value from being
            // set again.
            if (!beforeOne.equals(editable.toString())) {

                inputLayout.setText(beforeOne);

                int pos = inputLayout.getEditText().length();
                Selection.setSelection(inputLayout.getEditText().getText(), pos);
            }
        }
    }
}
