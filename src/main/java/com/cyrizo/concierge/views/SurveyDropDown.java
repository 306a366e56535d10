/*
 * A survey question answered by picking one of a list of choices: the choice values become dialog
 * items, and the answer is the index of the picked item. Clicking the button opens a list dialog,
 * where tapping an item sets the index and the clear button resets it to -1. Each change updates
 * the button label and calls callOnClick, so a click listener on this view hears of it.
 */
package com.cyrizo.concierge.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.QuestionChoice;
import com.cyrizo.concierge.R;

import java.util.ArrayList;
import java.util.List;

import app.constants.ViewUtils;

public class SurveyDropDown extends SurveyBaseView{

    private Button selectButton;
    private List<String> items;
    private List<QuestionChoice> choices;
    /**
     * Index into both items and choices, or -1 for no selection; getAnswer turns -1 into null.
     */
    private int choice;

    public SurveyDropDown(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyDropDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * defaultChoice must be -1 or below choices.size(), because onAttachedToWindow looks up the
     * label with items.get.
     */
    public SurveyDropDown(Context context, List<QuestionChoice> choices, int defaultChoice) {
        super(context);
        this.choices = choices;
        this.choice = defaultChoice;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_drop_down, this, true);

        // Reached by the XML constructors or by a null list; the choice is forced to -1 because an
        // empty list has no valid index.
        if(choices == null) {
            choices = new ArrayList<>();
            choice = -1;
        }
        items = new ArrayList<>(choices.size());
        for(QuestionChoice questionChoice : choices) {
            items.add(questionChoice.value.getValue());
        }

        selectButton = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_drop_down_btnOptions);
    }

    @Override
    public Object getAnswer() {
        // The answer is the boxed Integer index, not the QuestionChoice, e.g. picking the third
        // item gives 2.
        return choice < 0 ? null : choice;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        String selectedText = choice >= 0 ? items.get(choice) : null;
        if(selectedText != null) {
            selectButton.setText(selectedText);
        }
        // The listener is set again on each attach, and the dialog is built on every click from
        // the current items.
        ViewUtils.setOnClickListener(selectButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.title("Options");
                builder.items(items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                selectButton.setText(items.get(position));
                                choice = position;
                                callOnClick();
                            }
                        })
                        .negativeText(android.R.string.cancel)
                        .positiveText("clear")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                selectButton.setText(R.string.cyrizo_con_view_survey_drop_down_select);
                                choice = -1;
                                callOnClick();
                            }
                        })
                        .show();
            }
        });
    }
}
