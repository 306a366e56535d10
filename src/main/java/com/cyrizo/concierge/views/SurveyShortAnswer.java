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

/**
 * A one-line free-text question. The answer is the trimmed text, or null when it is empty or only
 * whitespace.
 */
public class SurveyShortAnswer extends SurveyBaseView {
    private TextInputEditText input;
    private String defaultText;

    public SurveyShortAnswer(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyShortAnswer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyShortAnswer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public SurveyShortAnswer(Context context, String defaultAnswer) {
        super(context);
        this.defaultText = defaultAnswer;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_short_answer, this, true);

        input = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_short_answer_editText);
        input.setText(defaultText);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Tells the parent, through the click listener, that the answer changed.
                callOnClick();
            }
        });
    }

    @Override
    public Object getAnswer() {
        String text = input.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }
}
