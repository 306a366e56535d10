/*
 * Wraps one EditText child in a RelativeLayout that draws its own rounded box and a hint label
 * which floats up and shrinks, with an error line below, an icon at the start and an action button
 * at the end that can act as a password-visibility toggle. Adding the EditText through addView
 * builds those sibling views and constrains the input between the two icons, and most other
 * methods assume this has already happened. onDraw records window positions, scales and places the
 * hint from hintOffset, picks colors and stroke widths from the error, focus and text state, and
 * leaves a fading gap in the top outline under the floated hint. Focus changes, setText, setError,
 * showError and setValid call animateHint, which animates hintOffset and defers itself until
 * onDraw has measured the hint text.
 */
package com.bridenix.ui.comp;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.spinner.DropDownList;

import app.constants.ViewUtils;

import androidx.core.content.ContextCompat;

import org.apache.commons.lang3.StringUtils;

import androidx.core.content.res.ResourcesCompat;

public class ActionableTextInputLayout extends RelativeLayout {

    /**
     * Stroke width in dp used for the outline while focused. It defaults to 2 and can be
     * overridden by the STROKE_WIDTH attribute.
     */
    public float strokeWidthFactor;
    public static final float THIN_STROKE_WIDTH = 1.0f;
    public static final float BOX_INSET = 4.0f;
    /**
     * A fully floated hint is drawn at 1 - 0.4 = 60% of its 16dp size, and the same factor lifts
     * getHintTop by 40% of the hint height.
     */
    public static final float HINT_SCALE_REDUCTION = 0.4f;
    public static final int HINT_BOTTOM_OFFSET = 9;
    public static final int HINT_TOP_OFFSET = 15;

    /**
     * Caps how far below the EditText top, in dp, the resting hint can sit, so a tall multi-line
     * input does not push the hint down.
     */
    public static final int MAX_INPUT_HEIGHT = 56;

    public final Paint outlinePaint = new Paint();
    public final Paint backgroundPaint = new Paint();

    public EditText editText;
    public ImageButton actionButton;
    public TextView errorView;
    public boolean errorShown;
    public String hintText;
    /**
     * Drawn in place of hintText while the field is empty and unfocused, and by an empty
     * DropDownList. It defaults to hintText.
     */
    public String hintTextCopy;
    /**
     * Measured text bounds of the hint, filled lazily in onDraw. A width or height of 0 means the
     * hint has not been measured yet.
     */
    public Rect hintBounds;
    public Rect hintCopyBounds;
    /**
     * Current vertical shift of the hint in pixels. It is 0 at rest and negative once the hint has
     * floated up.
     */
    public int hintOffset;
    /**
     * Set by animateHint when the hint is not yet measured, so that onDraw runs the animation
     * after measuring.
     */
    public boolean layoutPending;
    public View startIconView;
    public int unfocusedLineColor;


    public boolean outlined;
    public float density;

    public int backgroundColor;
    public int focusedTextColor;
    public int startIconResId;
    public int actionIconResId;

    public View.OnClickListener actionClickListener;

    public final TextPaint textPaint = new TextPaint();
    /**
     * Widest start-icon width seen by animateStartIcon, used as the target when the icon widens
     * back out.
     */
    public int startIconWidth;
    public boolean passwordToggleEnabled;
    public boolean passwordVisible;
    public View.OnFocusChangeListener focusChangeListener;
    public Context context;
    // 1 for a left-to-right layout, -1 otherwise
    public final int layoutDirection;

    /**
     * Window positions of this layout and of the EditText, refreshed on every onDraw and read by
     * getHintTop, so hint positions depend on the last draw.
     */
    public int[] layoutLocation = new int[2];
    public int[] editTextLocation = new int[2];

    public ActionableTextInputLayout(Context context) {
        this(context, null);
    }

    public ActionableTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionableTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hintBounds = new Rect();
        this.hintCopyBounds = new Rect();
        this.strokeWidthFactor = 2.0f;
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        this.layoutDirection = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1;
        // Attributes are read once here. hintTextCopy falls back to hintText, the unfocused line
        // color falls back to the focused color, and that color falls back to the theme's
        // ICON_TINT data.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.ACTIONABLE_TEXT_INPUT_LAYOUT, 0, 0);
        try {
            hintText = (String) a.getText(AppResources.Styleable.HINT_TEXT);
            hintTextCopy = (String) a.getText(AppResources.Styleable.HINT_TEXT_COPY);

            if (hintText == null) {
                hintText = "";
            }

            if (hintTextCopy == null) {
                hintTextCopy = hintText;
            }

            startIconResId = a.getResourceId(AppResources.Styleable.START_ICON, 0);
            actionIconResId = a.getResourceId(AppResources.Styleable.ACTION_ICON, 0);
            strokeWidthFactor = a.getFloat(AppResources.Styleable.STROKE_WIDTH, this.strokeWidthFactor);
            backgroundColor = a.getColor(AppResources.Styleable.BACKGROUND_COLOR, context.getResources().getColor(android.R.color.transparent));

            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();

            theme.resolveAttribute(AppResources.Attr.FONT_FAMILY, typedValue, true);

            Typeface regularFont = ResourcesCompat.getFont(context, typedValue.resourceId);
            Typeface typeface = Typeface.create(regularFont, Typeface.NORMAL);

            theme.resolveAttribute(AppResources.Attr.ICON_TINT, typedValue, true);
            focusedTextColor = a.getColor(AppResources.Styleable.FOCUSED_COLOR, typedValue.data);
            unfocusedLineColor = a.getColor(AppResources.Styleable.UNFOCUSED_COLOR, focusedTextColor);

            outlined = a.getBoolean(AppResources.Styleable.OUTLINED, true);

            outlinePaint.setColor(unfocusedLineColor);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(density * THIN_STROKE_WIDTH);

            textPaint.setTextSize(density * 16.0f);
            textPaint.setAntiAlias(true);
            textPaint.setColor(focusedTextColor);
            textPaint.setTypeface(typeface);
            // Text alignment follows isRtl(), so the hint grows away from whichever box edge
            // hintPos is measured from.
            textPaint.setTextAlign(isRtl() ? Paint.Align.LEFT : Paint.Align.RIGHT);

            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);

        } finally {
            a.recycle();
        }


        // Leaves 10dp above the input for the floated hint and 8dp at each side for the outline.
        setPaddingRelative((int) (8.0f * density), (int) (10.0f * density), (int) (8.0f * density), 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only an EditText child triggers this setup. errorView and the buttons added below are
        // not EditTexts, so these nested addView calls do not re-enter the branch.
        if (child instanceof EditText) {
            editText = (EditText) child;
            editText.addTextChangedListener(new ErrorClearingTextWatcher(this));
            // Focus changes animate the start icon and the hint first, and are then forwarded to
            // any listener set by setEditTextOnFocusChangeListener.
            ViewUtils.setOnFocusChange(child, (v, hasFocus) -> onEditFocusChanged(v, hasFocus));
            // The id must be set before the sibling rules below refer to child.getId().
            child.setId(AppResources.Id.EDIT_TEXT_ID);
            int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
            child.setBackgroundColor(color);
            setBackgroundColor(color);
            errorView = new TextView(getContext());
            LayoutParams errorTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            errorTextParams.addRule(RelativeLayout.BELOW, child.getId());
            errorTextParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            errorView.setText("");
            errorView.setVisibility(View.GONE);
            errorView.setGravity(Gravity.START);
            errorView.setTextAppearance(AppResources.Style.HINT_TEXT_APPEARANCE);
            errorView.setTypeface(ResourcesCompat.getFont(context, AppResources.Font.FONT_REGULAR));
            errorView.setPaddingRelative(0, 0, 0, (int) (2.0f * density));
            errorView.setLayoutParams(errorTextParams);
            addView(errorView);
            actionButton = new ImageButton(getContext());
            actionButton.setId(AppResources.Id.ACTION_BUTTON_ID);
            LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            barParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            barParams.addRule(RelativeLayout.ALIGN_TOP, child.getId());
            barParams.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
            barParams.setMarginEnd((int) (BOX_INSET * density));
            actionButton.setBackgroundColor(color);
            actionButton.setPaddingRelative((int) (BOX_INSET * density), 0, (int) (BOX_INSET * density), 0);
            actionButton.setImageResource(actionIconResId);
            actionButton.setLayoutParams(barParams);
            addView(actionButton);
            // The start icon is created after the action button, so the EditText can be placed
            // between both of them by id.
            startIconView = addStartIcon(child);
            LayoutParams editTextParams = (LayoutParams) child.getLayoutParams();
            editTextParams.addRule(RelativeLayout.END_OF, startIconView.getId());
            editTextParams.addRule(RelativeLayout.START_OF, actionButton.getId());
            child.setLayoutParams(editTextParams);

            // Returning false from onCreateActionMode aborts the selection action mode, so
            // selecting text brings up no copy or paste menu.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        }
    }

    /**
     * Returns null until an EditText child has been added. getText and the other methods that use
     * editText need that child.
     */
    public EditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hintText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    private float getHintBottom() {
        // Example with density 2: top 20 and bottom 200 give min(200, 20 + 112) - 18 = 114, so a
        // tall input is capped at 56dp.
        return Math.min((float) editText.getBottom(), editText.getTop() + (density * MAX_INPUT_HEIGHT)) - (density * HINT_BOTTOM_OFFSET);
    }

    private float getHintTop() {
        // Outlined boxes measure from the box top as computed in onDraw, raised by 40% of the hint
        // height plus 1dp. Without an outline the hint sits 15dp below the EditText top.
        return (outlined ? ((editTextLocation[1] - layoutLocation[1] - BOX_INSET) - (hintBounds.height() * HINT_SCALE_REDUCTION)) : editText.getTop()) + (density * (outlined ? 1.0f : HINT_TOP_OFFSET));
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        animateStartIcon(hasFocus);
        animateHint();

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Shifts hintBounds by the change in offset, stores the new offset and redraws. onDraw then
     * recomputes the hint scale and position from hintOffset.
     */
    private void onOffsetAnimated(ValueAnimator animation) {
        int currentOffset = (int) animation.getAnimatedValue();
        hintBounds.offset(0, hintOffset - currentOffset);
        hintOffset = currentOffset;
        invalidate();
    }

    /**
     * With the password toggle on, a click flips passwordVisible and never reaches the listener.
     * Otherwise the listener receives actionButton, not v, and must be non-null.
     */
    private void onActionClicked(View.OnClickListener listener, View v) {
        if (this.passwordToggleEnabled) {
            passwordVisible = !passwordVisible;
            updatePasswordToggle();
        } else {
            listener.onClick(actionButton);
        }
    }

    private void onActionAlphaAnimated(ValueAnimator animation) {
        int alpha = (int) animation.getAnimatedValue();
        actionButton.setImageAlpha(alpha);
    }

    private void onActionIconClick(View v) {
        actionClickListener.onClick(actionButton);
    }

    /**
     * Drives the start icon's layout width, which also changes getStartIconWidth and therefore
     * where the resting hint starts.
     */
    private void onStartIconWidthAnimated(ValueAnimator animation) {
        ViewGroup.LayoutParams params = startIconView.getLayoutParams();
        params.width = (int) animation.getAnimatedValue();
        startIconView.setLayoutParams(params);
    }

    /**
     * Padding is 0 when no start icon resource is set, so an empty button takes up no inset. The
     * theme's ICON_TINT is applied with MULTIPLY.
     */
    public View addStartIcon(View child) {
        ImageButton startIconButton = new ImageButton(getContext());
        startIconButton.setId(AppResources.Id.START_ICON_ID);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        barParams.addRule(RelativeLayout.ALIGN_TOP, child.getId());
        barParams.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
        barParams.setMarginEnd((int) (BOX_INSET * density));
        startIconButton.setPaddingRelative(startIconResId != 0 ? (int) (BOX_INSET * density) : 0, 0, startIconResId != 0 ? (int) (BOX_INSET * density) : 0, 0);
        startIconButton.setImageResource(startIconResId);
        startIconButton.setLayoutParams(barParams);
        startIconButton.setBackgroundColor(Color.TRANSPARENT);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(AppResources.Attr.ICON_TINT, typedValue, true);
        startIconButton.setColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY);

        addView(startIconButton);
        return startIconButton;
    }

    public void animateHint() {
        // The width is 0 before the first onDraw has measured the text, and again after setHint
        // resets the bounds.
        if (hintBounds.width() == 0) {
            layoutPending = true;
        } else {
            float hintTop = getHintTop();
            float hintBottom = getHintBottom();
            int animationStart = 0;
            int animationEnd = 0;
            // Floating targets hintTop + height - hintBottom. Example: hintTop 30, height 20,
            // hintBottom 114 give a target offset of -64. Dropping back from -64 gives 114 - 50 -
            // 64 = 0.
            if (shouldFloatHint()) {
                animationStart = (int) (hintOffset + hintBottom);
                animationEnd = (int) hintTop + hintBounds.height();
            } else if (hintOffset < 0) {
                animationStart = (int) hintTop + hintBounds.height();
                animationEnd = (int) hintBottom;
            }
            // When the hint should not float and hintOffset is already >= 0, start and end both
            // stay 0, so the animator runs from hintOffset to itself and the hint does not move.
            ValueAnimator animator = ValueAnimator.ofInt(hintOffset, animationEnd - animationStart + hintOffset);
            animator.addUpdateListener(animation -> onOffsetAnimated(animation));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(200L);
            animator.start();
        }
    }

    public boolean shouldFloatHint() {
        // The hint floats for an error, any text, focus, or a non-empty hint set directly on the
        // EditText.
        return errorShown || !isTextEmpty() || editText.isFocused() || !StringUtils.isEmpty(editText.getHint());
    }

    /**
     * Draws four quarter arcs in squares of side 2 * cornerRadius. The sweep signs are flipped by
     * layoutDirection, so the corners bend inward whichever side fromX lies on.
     */
    public final void drawOutlineCorners(final Canvas canvas, final float cornerRadius, final float fromX, final float fromY, final float toX, final float toY) {
        final float cornerWidth = 2.0f * cornerRadius;
        canvas.drawArc((this.isRtl() ? fromX : (fromX - cornerWidth)), (toY - cornerWidth), (this.isRtl() ? (fromX + cornerWidth) : fromX), toY, 90.0f, (float) (this.layoutDirection * 90), false, this.outlinePaint);
        canvas.drawArc((this.isRtl() ? (toX - cornerWidth) : toX), (toY - cornerWidth), (this.isRtl() ? toX : (toX + cornerWidth)), toY, 90.0f, (float) (this.layoutDirection * -90), false, this.outlinePaint);
        canvas.drawArc((this.isRtl() ? fromX : (fromX - cornerWidth)), fromY, (this.isRtl() ? (fromX + cornerWidth) : fromX), (fromY + cornerWidth), -90.0f, (float) (this.layoutDirection * -90), false, this.outlinePaint);
        canvas.drawArc((this.isRtl() ? (toX - cornerWidth) : toX), fromY, (this.isRtl() ? toX : (toX + cornerWidth)), (fromY + cornerWidth), -90.0f, (float) (this.layoutDirection * 90), false, this.outlinePaint);
    }

    public int getStartIconWidth() {
        // Uses the measured width, which shrinks while animateStartIcon collapses the icon.
        return startIconView.getMeasuredWidth();
    }

    public boolean isTextEmpty() {
        return editText.getText().length() == 0;
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public boolean isRtl() {
        // True exactly when layoutDirection is 1. Every direction-dependent coordinate in onDraw
        // and drawOutlineCorners branches on this.
        return this.layoutDirection == 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cornerRadius = density * BOX_INSET;
        float hintPadding = density * BOX_INSET;
        getLocationInWindow(layoutLocation);
        editText.getLocationInWindow(editTextLocation);
        // With layoutDirection 1 the box runs from 4dp to width - 4dp. With -1, boxLeft and
        // boxRight swap and the hint is laid out leftward from boxLeft.
        float boxLeft = isRtl() ? density * BOX_INSET : ((float) getWidth() - density * BOX_INSET);
        float boxTop = (editTextLocation[1] - layoutLocation[1] - BOX_INSET);
        float boxRight = isRtl() ? ((float) getWidth() - density * BOX_INSET) : density * BOX_INSET;
        float boxBottom = ((editTextLocation[1] - layoutLocation[1]) + editText.getHeight() - BOX_INSET);
        float hintTop = getHintTop();
        float hintBottom = getHintBottom();
        // With hintTop 30, hintBottom 114 and height 20, the denominator is -64. At offset 0 the
        // scale is 1 and the hint starts at icon width + 8dp. At offset -64 the scale is 0.6 and
        // the hint starts at 8dp.
        float hintScale = 1.0f - ((HINT_SCALE_REDUCTION * hintOffset) / (hintTop - hintBottom + (float) hintBounds.height()));
        float hintInitPos = (1.0f - ((float) hintOffset / (hintTop - hintBottom + (float) hintBounds.height()))) * getStartIconWidth() + (8.0f * density);
        float hintPos = hintInitPos * layoutDirection + boxLeft;
        // The text size is set before any measuring below, so the first measurement happens at the
        // current scale, which is 1 while hintOffset is 0.
        textPaint.setTextSize(density * 16.0f * hintScale);


        // Measuring only while the height is 0 caches the bounds. Running the deferred animation
        // here means the first animateHint uses real bounds.
        if (hintBounds.height() == 0) {
            textPaint.getTextBounds(this.hintText, 0, this.hintText.length(), this.hintBounds);
            textPaint.getTextBounds(this.hintTextCopy, 0, this.hintTextCopy.length(), this.hintCopyBounds);
            if (layoutPending) {
                layoutPending = false;
                animateHint();
            }
        }

        boolean focusedTextInput = editText.isFocused();
        // This local shadows the field, so swapping in hintTextCopy affects only this draw.
        String hintText = this.hintText;

        // The error state takes priority over focus. Its colors come from errorView's current text
        // color, and the stroke is thick only while focused.
        if (errorShown) {
            textPaint.setColor(errorView.getCurrentTextColor());
            outlinePaint.setColor(errorView.getCurrentTextColor());
            outlinePaint.setStrokeWidth(strokeWidthFactor * density);
            outlinePaint.setStrokeWidth((focusedTextInput ? strokeWidthFactor : THIN_STROKE_WIDTH) * density);
        } else if (isTextEmpty() && !focusedTextInput) {

            final TypedValue arr = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColorHint, arr, true);

            // When disabled, both hint and outline use the theme's textColorHint resource.
            textPaint.setColor(isEnabled() ? focusedTextColor : ContextCompat.getColor(getContext(), arr.resourceId));
            outlinePaint.setColor(isEnabled() ? unfocusedLineColor : ContextCompat.getColor(getContext(), arr.resourceId));
            outlinePaint.setStrokeWidth(THIN_STROKE_WIDTH * density);
            hintText = hintTextCopy;
        } else {

            TypedValue accentColorType = new TypedValue();
            context.getTheme().resolveAttribute(AppResources.Attr.ACCENT_COLOR, accentColorType, true);

            // A focused field uses the theme's ACCENT_COLOR and the thick stroke. An unfocused
            // field with text uses the configured colors and the thin stroke.
            textPaint.setColor(focusedTextInput ? ContextCompat.getColor(getContext(), accentColorType.resourceId) : focusedTextColor);
            outlinePaint.setColor(focusedTextInput ? ContextCompat.getColor(getContext(), accentColorType.resourceId) : unfocusedLineColor);
            outlinePaint.setStrokeWidth((focusedTextInput ? strokeWidthFactor : THIN_STROKE_WIDTH) * density);
            if ((editText instanceof DropDownList) && isTextEmpty()) {
                hintText = hintTextCopy;
            }
        }

        // The background fills the whole box before the outline and hint are drawn over it.
        canvas.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawText(hintText, hintPos, (hintBottom - (hintBounds.height() * hintScale) + hintOffset), textPaint);
        if (outlined) {
            // The bottom and side lines stop cornerRadius short of each corner, where
            // drawOutlineCorners adds the arcs.
            canvas.drawLine((layoutDirection * cornerRadius) + boxLeft, boxBottom, boxRight - (cornerRadius * layoutDirection), boxBottom, outlinePaint);
            canvas.drawLine(boxLeft, boxBottom - cornerRadius, boxLeft, boxTop + cornerRadius, outlinePaint);
            canvas.drawLine(boxRight, boxBottom - cornerRadius, boxRight, boxTop + cornerRadius, outlinePaint);
            drawOutlineCorners(canvas, cornerRadius, boxLeft, boxTop, boxRight, boxBottom);

            // Maps a scale of 0.6..1 to an alpha of 0..1. For example, a scale of 0.8 gives 0.5,
            // about 127, so the line under the hint fades out as the hint floats.
            float alpha = (Math.min(Math.max(hintScale, 0.6f), 1.0f) - 0.6f) / 0.4f;
            outlinePaint.setAlpha((int) (255.0f * alpha));
            // This segment spans from hintPadding before the hint to the scaled hint width plus
            // 6dp after it. This is where the gap in the outline opens.
            canvas.drawLine(hintPos - (hintPadding * layoutDirection), boxTop, ((((density * 6.0f) + hintBounds.width()) * layoutDirection) * hintScale) + hintPos, boxTop, outlinePaint);
            outlinePaint.setAlpha(255);
            // The rest of the top line is drawn at full alpha on both sides of the gap, again
            // stopping cornerRadius short of the corners.
            canvas.drawLine(((((density * 6.0f) + hintBounds.width()) * layoutDirection) * hintScale) + hintPos, boxTop, boxRight - (layoutDirection * cornerRadius), boxTop, outlinePaint);
            canvas.drawLine((layoutDirection * cornerRadius) + boxLeft, boxTop, hintPos - (layoutDirection * hintPadding), boxTop, outlinePaint);
        } else {
            canvas.drawRoundRect(boxLeft, boxTop, boxRight, boxBottom, cornerRadius, cornerRadius, outlinePaint);
        }
    }

    /**
     * Only stores the id. The button shows it on the next setEnabled(true) or
     * updateActionButton(...).
     */
    public void setActionIcon(int resId) {
        actionIconResId = resId;
    }

    public void setEditTextOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        focusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling resets passwordVisible to true, then shows either the toggle icon or
        // actionIconResId. Disabling clears focus first and blanks the action icon with resource
        // 0.
        if (enabled) {
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            passwordVisible = true;
            if (passwordToggleEnabled) {
                updatePasswordToggle();
            } else {
                actionButton.setImageResource(actionIconResId);
            }
        } else {
            editText.clearFocus();
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            actionButton.setImageResource(0);
        }
    }

    public void setError(final String message) {
        boolean currentErrorShown = errorShown;
        boolean newErrorShown = message != null;
        // Acts only when the shown state flips or the message text changes. For example, repeating
        // setError("x") or calling setError(null) while hidden does nothing.
        if (currentErrorShown != newErrorShown || (newErrorShown && !StringUtils.equals(message, errorView.getText()))) {
            errorShown = newErrorShown;
            errorView.setText(message);
            errorView.animate().alpha(errorShown ? 1.0f : 0.0f).setListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Sets the starting alpha explicitly and makes the view visible, so a fade-in
                    // starts from transparent on a view that was GONE.
                    getErrorView(ActionableTextInputLayout.this).setAlpha(newErrorShown ? 0.0f : 1.0f);
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only a fade that ended fully transparent hides the view, so a completed
                    // fade-in stays visible.
                    if (getErrorView(ActionableTextInputLayout.this).getAlpha() == 0.0f) {
                        errorView.setVisibility(View.GONE);
                    }
                }
            }).start();
            invalidate();
            // errorShown feeds shouldFloatHint, so the hint has to re-animate after the error
            // state changes.
            animateHint();
        }
    }

    public void setHint(String hint) {
        // no hint is an empty one, as in the constructor: onDraw measures it
        hintTextCopy = hintText = hint == null ? "" : hint;
        // New empty Rects have height 0, which makes the next onDraw remeasure both texts. Until
        // then animateHint defers through layoutPending.
        hintBounds = new Rect();
        hintCopyBounds = new Rect();
        invalidate();
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
        // Clicks go through onActionClicked, which decides between toggling the password and
        // calling the listener.
        ViewUtils.setOnClick(actionButton, view -> onActionClicked(listener, view));
    }

    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        // Changing the setting resets passwordVisible to true before refreshing the icon and
        // transformation.
        if (passwordToggleEnabled != enabled) {
            passwordToggleEnabled = enabled;
            passwordVisible = true;
            updatePasswordToggle();
        }
    }

    public void setText(String text) {
        // editText must already be set. The hint is re-animated because text presence decides
        // whether it floats.
        editText.setText(text);
        animateHint();
    }

    /**
     * Unlike setText, this does not call animateHint itself.
     */
    public void clearText() {
        getEditText().setText("");
        getEditText().clearFocus();
    }

    /**
     * Puts the field into the error state without changing errorView's text or visibility.
     */
    public void showError() {
        errorShown = true;
        invalidate();
        animateHint();
    }

    /**
     * Marks the field valid or invalid: an invalid field is drawn in its error state, without a
     * message. It still accepts input either way.
     */
    public void setValid(boolean valid) {
        errorShown = !valid;
        invalidate();
        animateHint();
    }

    public void updateActionButton(boolean animate) {
        // With the toggle on, this only re-registers the stored listener. With it off, it sets the
        // icon and fades it in or out.
        if (passwordToggleEnabled) {
            setOnActionClickListener(actionClickListener);
        } else {
            actionButton.setImageResource(actionIconResId);
            // Fades only from the opposite extreme, 0 for a fade-in and 255 for a fade-out, so
            // repeated calls do not restart the animation.
            if ((animate && actionButton.getImageAlpha() == 0) || (!animate && actionButton.getImageAlpha() == 255)) {
                ValueAnimator animator = ValueAnimator.ofInt(animate ? 0 : 255, animate ? 255 : 0);
                animator.addUpdateListener(animation -> onActionAlphaAnimated(animation));
                animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                animator.start();
            }
            // Clicks reach actionClickListener only after a fade-in. A fade-out passes null to
            // ViewUtils.setOnClick.
            ViewUtils.setOnClick(actionButton, animate ? view -> onActionIconClick(view) : null);
        }
    }

    /**
     * Focus or text collapses the icon from its measured width to 0. Otherwise it widens from 0
     * back to the widest width recorded at a collapse, which is 0 if there has been none.
     */
    public void animateStartIcon(boolean animate) {
        boolean visible = (animate || !isTextEmpty()) ? true : false;
        if (visible) {
            // Keeping the maximum stops a collapsed, zero measured width from replacing the width
            // the icon must widen back to.
            startIconWidth = Math.max(startIconWidth, startIconView.getMeasuredWidth());
        }
        ValueAnimator animator = ValueAnimator.ofInt(visible ? startIconWidth : 0, visible ? 0 : startIconWidth);
        animator.addUpdateListener(animation -> onStartIconWidthAnimated(animation));
        animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.start();
    }

    public void updatePasswordToggle() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(AppResources.Attr.ICON_HIDE_PASSWORD, typedValue, true);
        int hideResId = typedValue.resourceId;
        theme.resolveAttribute(AppResources.Attr.ICON_SHOW_PASSWORD, typedValue, true);
        // When passwordVisible is true, the button gets the ICON_HIDE_PASSWORD icon and the text
        // gets the password transformation. Otherwise it gets ICON_SHOW_PASSWORD and no
        // transformation.
        actionButton.setImageResource(passwordVisible ? hideResId : typedValue.resourceId);
        String savedError = errorView.getText() != null ? errorView.getText().toString() : null;
        editText.setTransformationMethod(passwordVisible ? PasswordTransformationMethod.getInstance() : null);
        // Re-sends any current error text through setError, which does nothing if the shown state
        // and message are unchanged.
        if (savedError != null && !savedError.isEmpty()) {
            setError(savedError);
        }
        EditText editText = this.editText;
        // Puts the cursor after the last character once the transformation has been swapped.
        editText.setSelection(editText.length());
    }


    /**
     * Static accessor that the anonymous listener in setError uses to reach this layout's
     * errorView.
     */
    public static TextView getErrorView(ActionableTextInputLayout layout) {
        return layout.errorView;
    }


}
