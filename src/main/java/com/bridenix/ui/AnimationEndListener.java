package com.bridenix.ui;

import android.view.animation.Animation;

/**
 * An Animation listener whose three callbacks do nothing; subclasses override the ones they need.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
