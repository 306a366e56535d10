package textformat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// Groups the digits of a whole amount typed into a field with commas, so "12500" shows as
// "12,500". The callers' own watchers strip the commas again before reading the value.
public class IbanFormatWatcher implements TextWatcher {

    public final EditText editText;

    public IbanFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? "" : new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(new BigInteger(digits));
        if (!formatted.equals(s.toString())) {
            // replace() calls this watcher again; the text then equals its formatted form and the
            // second pass stops here.
            s.replace(0, s.length(), formatted);
            editText.setSelection(s.length());
        }
    }
}
