/*
 * Wraps a DropDownList inside the text-input layout. The drop-down child is captured in addView
 * when it is added, and most setters then forward to it, doing nothing while no drop-down has been
 * added. Text changes in the drop-down animate the hint, and whether the hint floats depends on
 * whether the drop-down text is empty.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.constants.ViewUtils;

import com.bridenix.ui.comp.spinner.DropDownList;

import androidx.annotation.Nullable;

public class DropDownLayout extends ActionableTextInputLayout {
    public DropDownList dropDown;

    public DropDownLayout(Context context) {
        super(context);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updatePasswordToggle() {
        // Intentionally does nothing for drop-downs.
    }

    public void dismissDropDown() {
        if (dropDown != null)
            dropDown.dismissDropDown();
    }

    /**
     * The other addView overloads and XML inflation reach this variant, so the drop-down is picked
     * up however it is added; a later DropDownList child replaces the reference.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof DropDownList) {
            dropDown = (DropDownList) child;
            dropDown.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    animateHint();
                }
            });
        }
    }

    public DropDownList getDropDown() {
        return dropDown;
    }

    public int getPosition() {
        if (dropDown != null) {
            return dropDown.getPosition();
        }
        // With no drop-down the position reads as ListView.INVALID_POSITION, which is -1.
        return ListView.INVALID_POSITION;
    }

    @Override
    public boolean shouldFloatHint() {
        // Reads dropDown without a null check, so it relies on the drop-down child already having
        // been added.
        return !dropDown.getText().toString().isEmpty();
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        if (dropDown != null)
            dropDown.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (dropDown != null)
            dropDown.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        // super is not called, so the listener goes only to the drop-down and is dropped when none
        // has been added yet.
        if (dropDown != null)
            ViewUtils.setClickListener(dropDown, l);
    }

    public void setOnItemSelectedListener(EmptyItemSelectedListener emptyItemSelectedListener) {
        if (dropDown != null)
            dropDown.setOnItemSelectedListener(emptyItemSelectedListener);
    }

    public void setSelection(int position) {
        if (dropDown != null)
            dropDown.setSelection(position);
    }
}
