package com.cyrizo.concierge.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrizo.concierge.R;

/**
 * A file question. Survey answers carry no file, so this view only says the question type is not
 * supported and never has an answer.
 */
public class SurveyFile extends SurveyBaseView {

    public SurveyFile(Context context) {
        super(context);
        init();
    }

    public SurveyFile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SurveyFile(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        TextView txtNotSupported = new TextView(getContext());
        txtNotSupported.setText(R.string.cyrizo_con_view_currently_not_supported);
        addView(txtNotSupported);
    }

    @Override
    public Object getAnswer() {
        return null;
    }
}
