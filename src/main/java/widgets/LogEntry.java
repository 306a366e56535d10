package widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A selectable row built from a layout and a styleable: it inflates the layout into itself, binds
 * its views, reads the styled attributes while they are open, then fills the views. Subclasses
 * name the views and attributes and show or hide their check mark.
 */
public abstract class LogEntry extends LinearLayout {

    /** Open only during bindViews and readAttributes. */
    public TypedArray styledAttributes;

    public LogEntry(Context context, int layoutId, int[] styleable) {
        this(context, null, 0, layoutId, styleable);
    }

    public LogEntry(Context context, AttributeSet attrs, int layoutId, int[] styleable) {
        this(context, attrs, 0, layoutId, styleable);
    }

    public LogEntry(Context context, AttributeSet attrs, int defStyleAttr, int layoutId, int[] styleable) {
        super(context, attrs, defStyleAttr);
        inflate(context, layoutId, this);
        styledAttributes = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        try {
            bindViews();
            readAttributes();
        } finally {
            styledAttributes.recycle();
        }
        updateViews();
    }

    public abstract void bindViews();

    public abstract void readAttributes();

    public abstract void updateViews();

    public abstract void setCheckMark(boolean isChecked);
}
