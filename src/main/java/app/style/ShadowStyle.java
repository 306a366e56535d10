/*
 * Mutable set of drawing settings whose four shadow values (radius, offsets, color) start at the
 * class defaults and can be restored with reset; every other field starts at Java's zero or false
 * and changes only through its setter or a direct write, since all fields are public.
 */
package app.style;

public class ShadowStyle {

    /**
     * Defaults applied by reset: a 50 radius, a 5-by-5 offset and opaque black.
     */
    public static final float DEFAULT_SHADOW_RADIUS = 50.0f;
    public static final float DEFAULT_SHADOW_DX = 5.0f; // X offset
    public static final float DEFAULT_SHADOW_DY = 5.0f; // Y offset
    public static final int DEFAULT_SHADOW_COLOR = 0xFF000000; // Black color

    /**
     * Public fields let callers bypass the setters; writing checked directly skips the reset that
     * setChecked(false) performs.
     */
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public int lineColor;
    public float strokeWidth;
    public float padding;
    public float margin;
    public float offsetX;
    public float cornerRadius;
    public int tint;
    public float scale;
    public boolean enabled;
    public boolean checked;

    /**
     * Only the shadow values are defaulted here, so scale starts at 0 and enabled at false until
     * set.
     */
    public ShadowStyle() {
        reset();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
    }

    public void setShadowDx(float dx) {
        this.shadowDx = dx;
    }

    public void setShadowDy(float dy) {
        this.shadowDy = dy;
    }

    /**
     * Touches only the four shadow fields; line color, stroke, padding, tint and the rest keep
     * their current values.
     */
    public void reset() {
        this.shadowRadius = DEFAULT_SHADOW_RADIUS;
        this.shadowDx = DEFAULT_SHADOW_DX;
        this.shadowDy = DEFAULT_SHADOW_DY;
        this.shadowColor = DEFAULT_SHADOW_COLOR;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getPadding() {
        return padding;
    }

    public float getMargin() {
        return margin;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getTint() {
        return tint;
    }

    public float getScale() {
        return scale;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        // Order matters: custom shadow values set before setChecked(false) are lost, because the
        // reset overwrites them; setChecked(true) leaves them as they are.
        this.checked = checked;
        // Unchecking restores the default shadow values
        if (!checked) {
            reset();
        }
    }

    public void setTint(int tint) {
        this.tint = tint;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
}
