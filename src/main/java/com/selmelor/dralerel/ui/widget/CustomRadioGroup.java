/*
 * Holds radio-style option rows (any widgets.LogEntry children) and shows one of them as selected.
 * Every such child gets a click handler that unselects all rows, selects the clicked one, and
 * forwards it to one listener. The listener is kept in a static field, so setting it through any
 * group replaces it for every group.
 */
package com.selmelor.dralerel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmelor.pbg.ae.dubaifirst.R;

public final class CustomRadioGroup extends ConstraintLayout {

    public static widgets.OnRadioOptionClickListener clickListener;

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setButtonToUnselectedState(widgets.LogEntry radioButton) {
        radioButton.setCheckMark(false);
        // Unselected rows sit at elevation 5 and selected rows at 15. Both use the same dialog_bg
        // background, so the elevation and the check mark are what tell them apart.
        radioButton.setElevation(5.0f);
        radioButton.setBackground(getResources().getDrawable(R.drawable.dialog_bg));
    }

    public void resetChildStates(){
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof widgets.LogEntry) {
                setButtonToUnselectedState((widgets.LogEntry) child);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other ViewGroup addView overloads delegate to this one, so children added from XML
        // and from code both get the handler. Children that are not LogEntry are added without it.
        super.addView(child, index, params);
        if (child instanceof widgets.LogEntry) {
            widgets.LogEntry childItem = (widgets.LogEntry) child;
            app.constants.ViewUtils.setOnClick(child, clickedView -> onChildClicked(child, childItem, clickedView));
        }
    }

    private void onChildClicked(View child, widgets.LogEntry radioButton, View clickedView) {
        // The order matters: clearing every row first leaves only the clicked row checked.
        resetChildStates();
        setSelected(indexOfChild(child));
        dispatchClick(radioButton);
    }

    public static void setOnClickListener(widgets.OnRadioOptionClickListener listener) {
        clickListener = listener;
    }

    public final void dispatchClick(View view) {
        // If no listener is set, a click only changes the visual state.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void setSelected(int index) {
        // For an out-of-range index, getChildAt returns null, which fails instanceof, so nothing
        // happens. Unlike a click, this method never unselects the other rows.
        View childAt = getChildAt(index);
        if (childAt instanceof widgets.LogEntry) {
            widgets.LogEntry _childAt = (widgets.LogEntry) childAt;
            _childAt.setCheckMark(true);
            _childAt.setElevation(15.0f);
            _childAt.setBackground(getResources().getDrawable(R.drawable.dialog_bg));
        }
    }

}
