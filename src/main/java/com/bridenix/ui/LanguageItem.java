/*
 * Draws a decorative pattern of sixteen stroked shapes (circles, plus signs, rings of dots,
 * four-pointed arc stars and waves) placed at fixed fractions of the drawable's bounds.
 * onBoundsChange rebuilds every shape and gives each a random phase; draw shifts each shape
 * sideways by a cosine of its phase plus the shared angle. startAnimation drives that angle with a
 * ValueAnimator, and each frame calls invalidateSelf so the drawable is redrawn. Until the first
 * bounds change the array holds only nulls, so nothing is drawn.
 */
package com.bridenix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bridenix.R;

import androidx.annotation.Nullable;

public class LanguageItem extends Drawable {

    public final Resources resources;
    /**
     * Pixels per dp; every size given in dp below is multiplied by it.
     */
    public final float density;
    /**
     * One shared stroke paint, 2 dp wide; draw changes its colour for each shape.
     */
    public Paint paint;
    /**
     * Current sway angle in radians, kept between -π/2 and π/2 by the animator.
     */
    public float angle;

    /**
     * One slot per shape, filled in index order 0 to 15 by onBoundsChange.
     */
    public Dot[] dots = new LanguageItem.Dot[16];

    private ValueAnimator valueAnimator;

    public LanguageItem(Context context) {
        resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.decor_primary, null));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2);
        paint.setAntiAlias(true);
    }

    private void updateAngle(ValueAnimator animation) {
        angle = (float) animation.getAnimatedValue();
        // Requests a redraw so the new angle shows on the next frame.
        invalidateSelf();
    }

    public void startAnimation() {
        // The angle swings from -π/2 to π/2 and back, 2000 ms each way. Every call replaces the
        // previous animator.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat((float) (-Math.PI / 2), (float) (Math.PI / 2));
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(this::updateAngle);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    /**
     * The centre is in pixels and used as given; only the radius is in dp. With density 2, radius
     * 4.2 gives an 8.4 px circle.
     */
    @NonNull
    public final Path circlePath(float x, float y, float radius) {
        radius = radius * density;

        Path path = new Path();
        path.addCircle(x, y, radius, Path.Direction.CCW);
        return path;
    }

    /**
     * Places eight dots of 0.5 dp radius on a circle about the origin at angles 0, π/4, up to
     * 7π/4, then offset moves the ring so it is centred on x, y; the radius is in dp.
     */
    public final Path dotRingPath(float x, float y, float radius) {
        double one_pi_8 = Math.PI / 4;

        radius = radius * density;
        Path path = new Path();

        path.addCircle((float) Math.cos(0) * radius, (float) Math.sin(0) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8) * radius, (float) Math.sin(one_pi_8) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 2) * radius, (float) Math.sin(one_pi_8 * 2) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 3) * radius, (float) Math.sin(one_pi_8 * 3) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 4) * radius, (float) Math.sin(one_pi_8 * 4) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 5) * radius, (float) Math.sin(one_pi_8 * 5) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 6) * radius, (float) Math.sin(one_pi_8 * 6) * radius, 0.5f * density, Path.Direction.CCW);
        path.addCircle((float) Math.cos(one_pi_8 * 7) * radius, (float) Math.sin(one_pi_8 * 7) * radius, 0.5f * density, Path.Direction.CCW);

        path.offset(x, y);
        return path;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Each shape sways horizontally with its own phase.
        for (Dot d : dots) {
            if (d != null) {
                // The paint is shared, so its colour is set again for every shape.
                paint.setColor(d.color);
                // save and restore keep one shape's shift from adding to the next one.
                canvas.save();
                // The shift is at most 3 dp either way; with density 2, phase 0 and angle 0 it is
                // 6 px to the right.
                canvas.translate((float) (3 * density * Math.cos(d.phase + angle)), 0);
                canvas.drawPath(d.path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Four concave quarter arcs meet at (r, 0), (2r, r), (r, 2r) and (0, r), forming a closed
     * four-pointed star in a 2r square; offset puts that square's top-left corner at x, y, so the
     * star's centre is x + r, y + r, with r the radius in dp.
     */
    public final Path arcPath(float x, float y, float radius) {
        radius = radius * density;

        Path path = new Path();
        path.addArc(-radius, -radius, radius, radius, 90, -90);
        path.addArc(radius, -radius, 3 * radius, radius, 180, -90);
        path.addArc(radius, radius, 3 * radius, 3 * radius, -90, -90);
        path.addArc(-radius, radius, radius, 3 * radius, 0, -90);

        path.offset(x, y);
        return path;
    }

    /**
     * A plus sign with arms reaching 4.3 dp from its centre, 8.6 dp across, centred on x, y.
     */
    @NonNull
    public final Path crossPath(float x, float y) {
        Path path = new Path();
        path.moveTo(4.3f * density, 0 * density);
        path.lineTo(-4.3f * density, 0 * density);

        path.moveTo(0 * density, 4.3f * density);
        path.lineTo(0 * density, -4.3f * density);

        path.offset(x, y);

        return path;
    }

    /**
     * Five half-ellipses, each 2r wide and 1.1r tall, alternate below and above the line y, with
     * the first oval starting at x - r; the first and last are cut to 150°. Positions are added
     * directly rather than through offset.
     */
    public final Path wavePath(float x, float y, float radius) {
        float offset = 0.55f * (radius * density);
        radius = radius * density;
        Path path = new Path();
        path.addArc(x - radius, y - offset, x + radius, y + offset, 150, -150);
        path.addArc(x + radius, y - offset, x + 3 * radius, y + offset, -180, 180);
        path.addArc(x + 3 * radius, y - offset, x + 5 * radius, y + offset, 180, -180);
        path.addArc(x + 5 * radius, y - offset, x + 7 * radius, y + offset, -180, 180);
        path.addArc(x + 7 * radius, y - offset, x + 9 * radius, y + offset, 180, -150);

        return path;
    }

    /**
     * Every call rebuilds all sixteen shapes and draws new random phases, so the sway pattern
     * changes whenever the bounds change. Positions scale with width and height, while sizes stay
     * in dp.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();

        // For bounds of 400 × 300 px, this first circle is centred at (280, 30).
        Path path = circlePath(0.7f * width, 0.1f * height, 5.75f);
        dots[0] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = circlePath(0.5f * width, 0.15f * height, 4.2f);
        dots[1] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = circlePath(0.9f * width, 0.5f * height, 4.2f);
        dots[2] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = circlePath(0.2f * width, 0.6f * height, 4.2f);
        dots[3] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = crossPath(0.19f * width, 0.16f * height);
        dots[4] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = dotRingPath(0.3f * width, 0.3f * height, 5.85f);
        dots[5] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = dotRingPath(0.8f * width, 0.2f * height, 5.85f);
        dots[6] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = dotRingPath(0.8f * width, 0.85f * height, 5.85f);
        dots[7] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = dotRingPath(0.15f * width, 0.92f * height, 5.85f);
        dots[8] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = arcPath(0.1f * width, 0.1f * height, 5.85f);
        dots[9] = new Dot(path, resources.getColor(R.color.decor_accent, null));

        path = arcPath(0.28f * width, 0.85f * height, 5.85f);
        dots[10] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = arcPath(0.88f * width, 0.95f * height, 5.85f);
        dots[11] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = arcPath(0.82f * width, 0.72f * height, 5.85f);
        dots[12] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = wavePath(0.1f * width, 0.35f * height, 3);
        dots[13] = new Dot(path, resources.getColor(R.color.decor_secondary, null));

        path = wavePath(0.88f * width, 0.13f * height, 3);
        dots[14] = new Dot(path, resources.getColor(R.color.decor_primary, null));

        path = wavePath(0.55f * width, 0.87f * height, 3);
        dots[15] = new Dot(path, resources.getColor(R.color.decor_secondary, null));
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the stroked shapes cover any pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    public class Dot {
        public float phase;
        public Path path;
        public int color;

        public Dot(Path path, int color) {
            // A random starting phase in [0, 2π) staggers the shapes so they do not sway together.
            phase = (float) (Math.random() * Math.PI * 2);
            this.path = path;
            this.color = color;
        }
    }
}
