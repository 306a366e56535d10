/*
 * Switch whose touches never toggle it directly: every touch event is consumed, and when the
 * finger lifts the registered listener gets the current, unchanged checked state and decides
 * whether to change it.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class LazySwitch extends SwitchCompat
{
    public interface OnPreCheckedChangeListener
    {
        void onCheckedChange(boolean isChecked);
    }

    public OnPreCheckedChangeListener listener;

    public LazySwitch(Context context)
    {
        super(context);
    }

    public LazySwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LazySwitch(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(event.getAction() != MotionEvent.ACTION_UP)
            return true;

        // super.onTouchEvent is never called, so isChecked() still reports the state from before
        // the tap.
        listener.onCheckedChange(isChecked());
        return true;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    public void setOnPreCheckedChangeListener(OnPreCheckedChangeListener listener)
    {
        this.listener = listener;
    }
}
