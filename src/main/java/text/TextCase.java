/*
 * Turns an EditText's text to upper case as the user types by rewriting the whole text from its
 * TextWatcher, then puts the cursor back.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextCase {

    public static class UpperCaseWatcher implements TextWatcher {

        public EditText editText;

        public UpperCaseWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String upperCase = s.toString().toUpperCase();
            if (!s.toString().equals(upperCase)) {
                // setText calls this method again, but the new text is already upper case, so no
                // further setText happens.
                editText.setText(upperCase);
            }
            // Puts the cursor right after the characters just inserted.
            editText.setSelection(start + count);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
