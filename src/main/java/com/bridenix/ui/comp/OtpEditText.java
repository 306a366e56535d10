package com.bridenix.ui.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bridenix.R;

/**
 * Edit text drawn as one box per character. The box count comes from android:maxLength.
 */
public class OtpEditText extends AppCompatEditText {

    /**
     * Namespace used to read android:maxLength straight from the attribute set.
     */
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * whether to draw a circle {@code true} or the character {@code false}
     */
    public boolean circleMask;

    // --------------------------------------------------------------------------------------------
    /**  spacing between boxes */
    public float spacing = 12;

    /**  width of a char box */
    public float charWidth;

    /**  amount of character boxes that will be drawn */
    public float boxCount = 6;

    /**  corner radius in display pixels */
    public float cornerRadius = 4;

    /**  If boxes are drawn rounded or not */
    public boolean roundedBorder;

    public int maxLength = 6;

    public View.OnClickListener clickListener;

    /** The rectangle enclosing the text of the password text */
    public final Rect textBounds = new Rect();

    // --------------------------------------------------------------------------------------------

    /** The android display density */
    public float density;

    /** The boxes border width for character in normal state  */
    public float strokeWidth = 1;

    /** corner radius of the rounded boxes */
    public float cornerRadiusY = 4;

    public Paint borderPaint;

    /** Border color of the box where the next character goes. */
    public int selectedColor;

    /** Border color while a clear is pending. */
    public int filledColor;

    /** Border color of the other boxes while focused. */
    public int focusedColor;


    public float selectedStrokeWidth = 2;

    /**
     * Set by markPendingClear. The next touch or click empties the text and resets this flag.
     */
    public boolean clearPending;
    /** The color states */
    public int[][] stateColorStates = new int[][] {
            new int[] { android.R.attr.state_selected },
            new int[] { android.R.attr.state_focused },
            new int[] { -android.R.attr.state_focused }
    };

    /**
     * Order matches stateColorStates. Outside edit mode, initAttributes replaces these with theme
     * colors.
     */
    public int[] stateColors = new int[] {
            android.graphics.Color.GREEN,   // state selected
            android.graphics.Color.BLACK,   // state focused
            android.graphics.Color.GRAY    // state not focused
    };

    public ColorStateList stateColorList = new ColorStateList(stateColorStates, stateColors);


    // --------------------------------------------------------------------------------------------

    public OtpEditText(Context context) {
        // Skips initAttributes, so fields keep their initial values; only borderPaint is
        // created here.
        super(context);
        borderPaint = new Paint(getPaint());
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * onClick override
     *
     */
    private void onSelfClick(View view)
    {
        // Clearing first puts the cursor at the end of the now-empty text.
        clearIfPending();
        // The cursor is always kept at the end, never mid-code.
        setSelection(getText().length());
        if(clickListener != null)
            clickListener.onClick(view);
    }

    private boolean onSelfTouch(View view, MotionEvent event)
    {
        clearIfPending();
        // Not consumed, so normal touch handling, including the click, still runs.
        return false;
    }

    public void clearIfPending()
    {
        if (clearPending)
        {
            setText("");
            clearPending = false;
        }
    }

    /** The code used to get the color based on the state.
     * @param states : The color states
     * @return Retrieved color
     */
    public final int getStateColor(int... states) {
        int colorDefault = android.graphics.Color.GRAY;

        // Any state not in the list gets gray.
        return this.stateColorList.getColorForState(states, colorDefault);
    }

    /**
     * Used to get the measured size of the view.
     *
     * @param measureSpec - The measure spec
     * @param preferred - The preferred size
     *
     * @return The measured size of the view.
     */
    public final int measureSize(int measureSpec, int preferred) {
        int defaultSize = preferred;

        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);

        // AT_MOST keeps the preferred size, even when it exceeds the spec size.
        switch(mode) {
            case View.MeasureSpec.AT_MOST:
                // the result is not used, the preferred size is kept
                Math.min(preferred, size);
                break;
            case View.MeasureSpec.EXACTLY:
                defaultSize = size;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                defaultSize = preferred;
                break;
            default:
                defaultSize = 0;
                break;
        }

        return defaultSize;
    }

    /**
     * Used for getting the attribute tags from the XML
     * @param context - Application Context
     * @param attrs - Attribute Set
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initAttributes(Context context, AttributeSet attrs) {
        // Recycled in the finally block even if reading an attribute throws.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.OtpEditText, 0, 0);

        try {
            density = context.getResources().getDisplayMetrics().density;

            // get style from layout
            strokeWidth = array.getDimensionPixelSize(R.styleable.OtpEditText_borderWidth, (int) density);
            // Defaults are 1dp and 2dp, truncated to pixels. For example, density 2.75 gives 2px
            // and 5px.
            selectedStrokeWidth = array.getDimensionPixelSize(R.styleable.OtpEditText_selectedBorderWidth, (int) (2 * density));
            // 0 means unset, and updateBoxColor then falls back to a theme color.
            focusedColor = array.getColor(R.styleable.OtpEditText_focusedColor, 0);
            selectedColor = array.getColor(R.styleable.OtpEditText_selectedColor, 0);
            filledColor = array.getColor(R.styleable.OtpEditText_filledColor, 0);

            roundedBorder = array.getBoolean(R.styleable.OtpEditText_roundedBorder, true);
            circleMask = array.getBoolean(R.styleable.OtpEditText_circleMask, false);

            // init border paint
            borderPaint = new Paint(getPaint());

            borderPaint.setStrokeWidth(strokeWidth);
            borderPaint.setStyle(Paint.Style.STROKE);

            // Theme lookups are skipped in the layout editor, where the default colors stay.
            if (!isInEditMode()) {
                final TypedValue value = new TypedValue();

                context.getTheme().resolveAttribute(R.attr.colorOtpStateSelected, value, true);
                this.stateColors[0] = value.data;

                context.getTheme().resolveAttribute(R.attr.colorOtpStateFocused, value, true);
                this.stateColors[1] = value.data;

                context.getTheme().resolveAttribute(R.attr.colorOtpStateUnfocused, value, true);
                this.stateColors[2] = value.data;
            }

            // set background null -> remove apps standard underline
            setBackgroundResource(0);

            // saves the standard password letter spacing in theme independent density pixels and converts it to display pixels
            spacing *= density;

            // saves the standard geometry in density independent pixels and converts it to display pixels
            cornerRadius *= density;

            // the maxLength attribute sets the amount of boxes
            this.boxCount = this.maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);

            // converts the drawn corner radius to display pixels
            cornerRadiusY *= density;

            // disables the text selection action mode
            super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

            // Goes to super because this class's setOnClickListener only stores the listener,
            // which onSelfClick calls.
            super.setOnClickListener((view) -> onSelfClick(view));
            super.setOnTouchListener((view, event) -> onSelfTouch(view, event));
        } finally {
            array.recycle();
        }
    }

    /**
     * Used to get the height.
     * @param measureSpec - The measure spec
     * @param measureSpecWidth - The measure spec width
     * @return Height of spec or spec width
     */
    public final int measureHeight(int measureSpec, int measureSpecWidth) {
        // Preferred height is twice the width left after padding and gaps, truncated before
        // doubling. For example, width 400, no padding, 6 boxes and spacing 36 give (400 - 180) *
        // 2 = 440.
        int preferred = (int) ((View.MeasureSpec.getSize(measureSpecWidth) - this.getPaddingRight() - this.getPaddingLeft()) - (boxCount - 1) * spacing) * 2;

        return measureSize(measureSpec, preferred);
    }

    /**
     * Used to get the width of the view.
     * @param measureSpec - The measure spec
     * @return Width of spec
     */
    public final int measureWidth(int measureSpec) {
        return measureSize(measureSpec, measureSpec);
    }

    public void clearText() {
        setText("");
    }

    public void markPendingClear() {
        // Dropping focus makes every box draw in the pending color on the next frame.
        clearFocus();
        clearPending = true;
        postInvalidateOnAnimation();
    }

    /**
     * Sets the border paint for a box.
     * @param selected - whether the box holds a character
     * @param selectedFirst - whether the box is the next one to fill
     */
    public final void updateBoxColor(boolean selected, boolean selectedFirst) {
        final TypedValue value = new TypedValue();
        final Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.colorTextSecondary, value, true);

        // A zero custom color means the theme color is used.
        int defaultFocusedColor = focusedColor == 0 ? value.data : focusedColor;

        theme.resolveAttribute(R.attr.colorOtpSelectedBorder, value, true);

        int defaultSelectedColor = selectedColor == 0 ? value.data : selectedColor;

        theme.resolveAttribute(R.attr.colorOtpFilledBorder, value, true);

        int defaultFilledColor = filledColor == 0 ? value.data : filledColor;

        // Reset on every call because the next-to-fill box widens the stroke and the paint is
        // shared by all boxes.
        borderPaint.setStrokeWidth(strokeWidth);

        if (clearPending) {
            borderPaint.setColor(defaultFilledColor);
        } else if(isFocused()) {
            if(selected) {
                borderPaint.setColor(getStateColor(android.R.attr.state_focused));
                borderPaint.setColor(defaultFocusedColor);
            } else if(selectedFirst) {
                borderPaint.setStrokeWidth(selectedStrokeWidth);
                borderPaint.setColor(getStateColor(android.R.attr.state_selected));
                borderPaint.setColor(defaultSelectedColor);
            } else {
                borderPaint.setColor(getStateColor(-android.R.attr.state_focused));
                borderPaint.setColor(defaultFocusedColor);
            }
        } else {
            // When not focused, the state list color is used, not the custom colors.
            borderPaint.setColor(getStateColor(-android.R.attr.state_focused));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // calculate box width
        int availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();

        // With negative spacing, each gap is as wide as a box: n boxes need 2n - 1 units, so 6
        // boxes need 11.
        if (spacing < 0) {
            charWidth = (availableWidth / (this.boxCount * 2 - 1));
        }
        else {
            // Limited by the inner height so boxes stay square.
            charWidth = Math.min((availableWidth - ((this.boxCount - 1) * spacing)) / this.boxCount, this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
        }

        // calculate horizontal starting position which depends on box width
        int startPositionX = (int) (this.getWidth() - (this.charWidth * this.boxCount + (this.boxCount - 1) * this.spacing)) / 2;

        int boxBottomY = this.getHeight() - this.getPaddingBottom();

        CharSequence text = this.getText();
        int textLen = text.length();
        float[] textWidths = new float[textLen];
        this.getPaint().getTextWidths(this.getText(), 0, textLen, textWidths);

        for (int i = 0; i < this.boxCount; i++) {
            // Boxes before textLen hold characters. Box textLen is the next to fill.
            updateBoxColor(i < textLen, i == textLen);

            if(roundedBorder) {
                // The top sits charWidth above the bottom, plus 1, so the box is square.
                canvas.drawRoundRect(this.getScrollX() + startPositionX, boxBottomY - charWidth + 1, this.getScrollX() + startPositionX + charWidth, boxBottomY, cornerRadiusY, cornerRadiusY, borderPaint);
            }
            else {
                canvas.drawLine(this.getScrollX() + startPositionX, boxBottomY, this.getScrollX() + startPositionX + charWidth, boxBottomY, borderPaint);
            }

            // if a character is present, draw it or a circle in its place
            if (this.getText().length() > i) {
                float middle = getScrollX() + startPositionX + charWidth / 2;

                // Bounds of the whole text, used to center characters vertically.
                this.getPaint().getTextBounds(text.toString(), 0, text.length(), this.textBounds);

                TypedValue value = new TypedValue();

                Resources.Theme theme = getContext().getTheme();

                if (this.isEnabled()) {
                    theme.resolveAttribute(R.attr.colorTextPrimary, value, true);
                }
                else {
                    theme.resolveAttribute(R.attr.colorTextSecondary, value, true);
                }

                this.getPaint().setColor(getContext().getColor(value.resourceId));

                // In underline mode, content is lifted 10dp above the line.
                float yOffset = roundedBorder ? 0 : (10 * density);

                if(circleMask) {
                    canvas.drawCircle(middle, boxBottomY - (charWidth / 2) - yOffset, 4 * density, this.getPaint());
                }
                else {
                    canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, boxBottomY - (charWidth / 2) - this.textBounds.exactCenterY() - yOffset, this.getPaint());
                }
            }

            if (spacing < 0) {
                // Advances by two widths: one box plus an equal-width gap.
                startPositionX = (int) (charWidth * 2 + startPositionX);
            }
            else {
                startPositionX = (int) (charWidth + spacing + startPositionX);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth =  measureWidth(widthMeasureSpec);
        int measuredHeight =  measureHeight(heightMeasureSpec, widthMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Overrides of the default behaviour
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
