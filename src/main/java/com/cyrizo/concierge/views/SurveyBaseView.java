package com.cyrizo.concierge.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

/**
 * Base type for survey question views. getAnswer returns null when nothing is answered, and each
 * subclass returns its own value type.
 */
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
}
