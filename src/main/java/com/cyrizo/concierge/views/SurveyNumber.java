/*
 * A survey question answered with a whole number typed into a text field, which can be prefilled.
 * Every edit calls callOnClick as a change signal, and getAnswer parses the trimmed text to a
 * Long.
 */
package com.cyrizo.concierge.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrizo.concierge.R;
import com.google.android.material.textfield.TextInputEditText;

public class SurveyNumber extends SurveyBaseView {

    private TextInputEditText input;
    /**
     * A default of exactly -1 is shown as an empty field, since that value is read as no default.
     */
    private long defaultNumber = -1;

    public SurveyNumber(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public SurveyNumber(Context context, long defaultNumber) {
        super(context);
        this.defaultNumber = defaultNumber;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_number, this, true);

        input = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_number_editText);
        // -1 means no default number
        input.setText(defaultNumber != -1 ? "" + defaultNumber : "");
        // Added after the prefill, so setting the default text does not fire a change signal.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                callOnClick();
            }
        });
    }

    @Override
    public Object getAnswer() {
        String text = input.getText().toString().trim();
        try {
            // Text that is not a plain integer, or is outside the long range, gives null, e.g.
            // "42" gives 42 while "4.5" or "abc" gives null.
            return TextUtils.isEmpty(text) ? null : Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
