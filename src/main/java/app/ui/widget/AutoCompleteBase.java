package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The auto-complete field the pick lists build on; it can hide its underline (the background
 * drawable) and show it again.
 */
public class AutoCompleteBase extends AppCompatAutoCompleteTextView {

    public Drawable underline;
    public boolean hideUnderline;

    public AutoCompleteBase(Context context) {
        super(context);
    }

    public AutoCompleteBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHideUnderline(boolean hide) {
        if (hide == hideUnderline) {
            return;
        }
        hideUnderline = hide;
        if (hide) {
            underline = getBackground();
            setBackground(null);
        } else {
            setBackground(underline);
        }
    }

    public boolean isHideUnderline() {
        return hideUnderline;
    }
}
