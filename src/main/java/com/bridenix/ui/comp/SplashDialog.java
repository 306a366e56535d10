/*
 * Full-screen, non-cancelable splash dialog. onCreate inflates the layout and finds fadeView;
 * onStart stretches the splash image to the display size, shows an animated ProgressArcDrawable in
 * it and fades fadeView from 0 to 0.9. dismiss stops the loader and fades back to 0 before the
 * real dismissal, and because it uses loader it needs onStart to have run first.
 */
package com.bridenix.ui.comp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bridenix.AppResources;
import com.bridenix.ui.ProgressArcDrawable;

import app.window.DialogBuilder;

public class SplashDialog extends DialogBuilder {
    public ProgressArcDrawable loader;
    public View fadeView;
    public Activity activity;

    public SplashDialog(@NonNull Activity context) {
        super(context, AppResources.Style.dialogTheme);
        activity = context;
    }

    private void applyAlpha(ValueAnimator animation) {
        // The cast holds because animateAlpha and dismiss both build float animators.
        fadeView.setAlpha((Float) animation.getAnimatedValue());
    }

    public final void animateAlpha(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // Uses ValueAnimator's default duration, with each frame setting fadeView's alpha.
        animator.addUpdateListener(animation -> applyAlpha(animation));
        animator.start();
    }

    @Override
    public void dismiss() {
        loader.stopAnimation();
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 0f);
        animator.addUpdateListener(animation -> applyAlpha(animation));
        // super.dismiss is deferred until the fade-out ends so that the fade stays visible.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A destroyed activity has already removed the window.
                if (!activity.isDestroyed())
                    SplashDialog.super.dismiss();
            }
        });
        animator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Lets the window extend outside the screen's normal layout limits.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(AppResources.Layout.splash);
        setCancelable(false);
        fadeView = findViewById(AppResources.Id.fadeView);
    }

    @Override
    public void onStart() {
        super.onStart();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ImageView appImage = (ImageView) findViewById(AppResources.Id.splashImage);
        ViewGroup.LayoutParams lparams = appImage.getLayoutParams();
        // The image is sized in pixels to the full display reported by the window manager.
        lparams.width = width;
        lparams.height = height;
        appImage.setLayoutParams(lparams);

        loader = new ProgressArcDrawable(activity);
        loader.startAnimation();
        appImage.setImageDrawable(loader);

        // Fades from transparent to 0.9, the same value dismiss fades out from.
        animateAlpha(0.0f, 0.9f);
    }
}
