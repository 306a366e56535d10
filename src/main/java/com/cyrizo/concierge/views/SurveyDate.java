/*
 * A survey question answered with a date: a button opens a date picker, and the picked day becomes
 * both the button text and the Calendar that getAnswer returns. The click handler is set in
 * onAttachedToWindow, which also shows any preset date. Each pick calls callOnClick, so a click
 * listener set on this view learns that the answer changed.
 */
package com.cyrizo.concierge.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.cyrizo.concierge.R;
import com.cyrizo.concierge.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import app.constants.ViewUtils;

public class SurveyDate extends SurveyBaseView implements DatePickerDialog.OnDateSetListener {

    private static final String DIALOG_DATE_PICKER = "cyrizo_con_tag_dialog_date_picker";

    private Button selectButton;

    private FragmentManager fragmentManager;
    private Calendar selectedDate;

    public SurveyDate(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyDate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * For building a question in code. The fragment manager may be null, in which case one is
     * looked up from the context when the picker opens. A null selectedDate means no answer yet.
     */
    public SurveyDate(Context context, FragmentManager fragmentManager, Calendar selectedDate) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.selectedDate = selectedDate;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_date, this, true);

        selectButton = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_date_btnDate);
    }

    @Override
    public Object getAnswer() {
        return selectedDate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(selectedDate != null)
            selectButton.setText(Utils.getDateString(selectedDate.getTime()));
        ViewUtils.setOnClickListener(selectButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the saved date, or on today when nothing is picked yet.
                Calendar showCal = selectedDate != null ? selectedDate : Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(SurveyDate.this,
                        showCal.get(Calendar.YEAR), showCal.get(Calendar.MONTH), showCal.get(Calendar.DAY_OF_MONTH));
                FragmentManager fm = findFragmentManager(fragmentManager);
                if (fm != null)
                    dpd.show(fm, DIALOG_DATE_PICKER);
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are set on a Calendar made now, so its time of day is the
        // moment of picking. Both the picker and Calendar count months from 0, so monthOfYear 2 is
        // March.
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectButton.setText(Utils.getDateString(selectedDate.getTime()));
        // Fires this view's own click listener as a change signal; no real tap takes place.
        callOnClick();
    }
}
