/*
 * Drop-down text field built on ClickableAutoCompleteView that records whether an item has been
 * clicked and forwards clicks to a stored item-selected listener. setOnItemSelectedListener keeps
 * the listener that onItemClick calls, and setSelection reuses that same click path for picks made
 * in code.
 */
package com.bridenix.ui.comp.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import app.ui.autocomplete.ClickableAutoCompleteView;

public class DropDownList extends ClickableAutoCompleteView {

    public boolean itemClicked;
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    {
        // Runs after the superclass constructor in each of the three constructors, so every
        // instance hides its underline and dismisses its drop-down when the dismiss callback
        // fires.
        setHideUnderline(true);
        this.setOnDismissListener(this::dismissDropDown);
    }

    public DropDownList(final Context context) {
        super(context);
    }

    public void clearText() {
        this.setText("");
    }

    public boolean isItemClicked() {
        return itemClicked;
    }

    public DropDownList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownList(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        super.onItemClick(adapter, v, position, id);
        // Set after the superclass handling and never reset in this class, so isItemClicked stays
        // true once any item was picked.
        itemClicked = true;
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(adapter, v, position, id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the event is reported as consumed without reaching the superclass, so
        // touches have no effect.
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
        this.itemSelectedListener = listener;
    }

    @Override
    public void setSelection(final int pos) {
        Adapter adapter = this.getAdapter();
        // Position -1 is ignored; any other position writes the item's toString() with false as
        // the second setText argument, then goes through onItemClick with null adapter and view so
        // the flag and listener react as for a tap.
        if (pos != -1) {
            this.setText(adapter.getItem(pos).toString(), false);
            this.onItemClick(null, null, pos, 0);
        }
    }
}
