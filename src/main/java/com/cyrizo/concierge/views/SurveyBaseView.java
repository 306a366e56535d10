/*
 * Base for the survey question views: each one is a FrameLayout that inflates its own layout and
 * reports its current answer through getAnswer. findFragmentManager lets the date and time views
 * open picker dialogs even when no FragmentManager was handed to them.
 */
package com.cyrizo.concierge.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class SurveyBaseView extends FrameLayout {

    public SurveyBaseView(@NonNull Context context) {
        super(context);
    }

    public SurveyBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract Object getAnswer();

    /** The given fragment manager, else that of the activity the view stands in, for the picker dialogs. */
    protected FragmentManager findFragmentManager(FragmentManager given) {
        if (given != null)
            return given;
        Context c = getContext();
        // A view's context can be a wrapper around the activity rather than the activity itself,
        // so base contexts are unwrapped until a FragmentActivity turns up; null means none was
        // found, and the callers then show no dialog.
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity)
                return ((FragmentActivity) c).getSupportFragmentManager();
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
