package com.cyrizo.concierge.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrizo.android.kernel.reservedtemplates.survey.models.QuestionChoice;
import com.cyrizo.concierge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice question shown as radio buttons, one a choice in choice order. The answer is the
 * index of the checked choice, or null when none is checked.
 */
public class SurveyMultipleChoice extends SurveyBaseView {

    private RadioGroup radioGroup;
    private List<QuestionChoice> choices;
    private int choice = -1;

    public SurveyMultipleChoice(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyMultipleChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyMultipleChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * defaultChoice must be a valid index into choices, or negative for no selection.
     */
    public SurveyMultipleChoice(Context context, List<QuestionChoice> choices, int defaultChoice) {
        super(context);
        this.choices = choices;
        this.choice = defaultChoice;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_multiple_choice, this, true);
        radioGroup = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_multiple_choice_radioGroup);

        List<QuestionChoice> list = choices != null ? choices : new ArrayList<QuestionChoice>();
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(list.get(i).value.getValue());
            radioButton.setId(View.generateViewId());
            radioButton.setTag(i);
            radioGroup.addView(radioButton);
            if (i == choice) {
                radioButton.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checked = group.findViewById(checkedId);
                choice = checked != null ? (Integer) checked.getTag() : -1;
                // Tells the parent, through the click listener, that the answer changed.
                callOnClick();
            }
        });
    }

    @Override
    public Object getAnswer() {
        return choice < 0 ? null : choice;
    }
}
