/*
 * Draws one fixed string as a drawable, using a resource color, a text size of 12 dp and
 * anti-aliasing. The text alignment follows the layout direction.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.core2.DisplayUtils;

import com.bridenix.AppResources;

public class TextDrawable extends Drawable {
    public final String text;
    public final Paint paint;
    public final float textSizePx;

    public TextDrawable(Context context, String text) {
        this.text = text;
        paint = new Paint();
        paint.setColor(context.getColor(AppResources.Colors.drawableText));
        textSizePx = DisplayUtils.dpToPx(context, 12f);
        paint.setTextSize(textSizePx);
        paint.setAntiAlias(true);
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == android.util.LayoutDirection.RTL;
        // In right-to-left layouts the text runs rightward from x = 0. Otherwise it ends at x = 0.
        if (isRtl)
            paint.setTextAlign(Paint.Align.LEFT);
        else
            paint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws relative to the canvas origin rather than the drawable's bounds, with the baseline
        // set 0.45 of the text size below it. At 24 px that is 10.8 px.
        canvas.drawText(text, 0,  textSizePx*0.45f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the glyph pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }

}
