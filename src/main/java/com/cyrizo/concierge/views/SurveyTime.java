/*
 * A survey question answered with a time of day: a button opens a time picker, and the picked hour
 * and minute become both the button text and the Calendar that getAnswer returns. The click
 * handler is set in onAttachedToWindow, which also shows any preset time. Each pick calls
 * callOnClick, so a click listener set on this view hears of the change.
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
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import app.constants.ViewUtils;

public class SurveyTime extends SurveyBaseView implements TimePickerDialog.OnTimeSetListener {

    private static final String DIALOG_TIME_PICKER = "cyrizo_con_dialog_time_picker";

    private Button selectButton;

    private FragmentManager fragmentManager;
    private Calendar selectedTime;

    public SurveyTime(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The fragment manager may be null, in which case one is found from the context when the
     * picker opens. A null selectedTime means no answer yet.
     */
    public SurveyTime(Context context, FragmentManager fragmentManager, Calendar selectedTime) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.selectedTime = selectedTime;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_time, this, true);

        selectButton = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_time_btnTime);
    }

    @Override
    public Object getAnswer() {
        return selectedTime;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(selectedTime != null)
            selectButton.setText(Utils.getTimeString(selectedTime.getTime()));
        ViewUtils.setOnClickListener(selectButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar showCal = selectedTime != null ? selectedTime : Calendar.getInstance();
                // The picker opens on the saved time, or on the current time when nothing is
                // picked yet, in 12-hour mode since the last argument is false.
                TimePickerDialog tpd = TimePickerDialog.newInstance(SurveyTime.this,
                        showCal.get(Calendar.HOUR_OF_DAY), showCal.get(Calendar.MINUTE), false);
                FragmentManager fm = findFragmentManager(fragmentManager);
                if (fm != null)
                    tpd.show(fm, DIALOG_TIME_PICKER);
            }
        });
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Only hour and minute are set on a Calendar made now, so its date, seconds and
        // milliseconds are those of the moment of picking, and the picker's second value is not
        // kept.
        selectedTime = Calendar.getInstance();
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);

        selectButton.setText(Utils.getTimeString(selectedTime.getTime()));
        callOnClick();
    }
}
