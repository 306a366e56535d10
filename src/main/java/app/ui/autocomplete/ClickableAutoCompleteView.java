/*
 * An autocomplete field that works as a tap-to-open picker. Focusing it hides the soft keyboard
 * and removes the key listener so no text can be typed, and a tap opens the suggestion list after
 * a short delay. Item clicks record the chosen index, which getPosition reads back, and
 * dropdownShowing tracks whether a delayed open has been requested.
 */
package app.ui.autocomplete;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.ui.widget.AutoCompleteBase;

public class ClickableAutoCompleteView extends AutoCompleteBase
        implements AdapterView.OnItemClickListener {

    public static final int SHOW_DELAY_MS = 200;

    /**
     * Stays -1 until onItemClick records an index.
     */
    public int selectedPosition = -1;
    public long lastTouchTime;
    public boolean dropdownShowing;

    public ClickableAutoCompleteView(Context context) {
        super(context);

        this.setOnItemClickListener(this);
    }

    public ClickableAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOnItemClickListener(this);
    }

    public ClickableAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnItemClickListener(this);
    }

    public int getPosition() {
        return selectedPosition;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            // With no key listener, the keyboard can no longer edit the text once the field has
            // focus.
            this.setKeyListener(null);
            dismissDropDown();
        } else {
            // Losing focus clears the flag, so the next tap takes the opening path.
            dropdownShowing = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedPosition = i;
        dropdownShowing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dropdownShowing = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dropdownShowing) {
                dismissDropDown();
                dropdownShowing = false;
            } else {
                requestFocus();

                // requestFocus can trigger onFocusChanged, which dismisses the dropdown, so
                // opening it is posted 200 ms later rather than done right away.
                postDelayed(this::showDropDown, SHOW_DELAY_MS);
                dropdownShowing = true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean enoughToFilter() {
        // Always reporting enough text means the suggestion list can open even with empty text.
        return true;
    }
}
