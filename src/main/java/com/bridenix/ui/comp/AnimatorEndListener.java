package com.bridenix.ui.comp;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener whose callbacks do nothing; subclasses override onAnimationEnd (or any
 * other callback they need).
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
