/*
 * Wraps an existing AnimationDrawable so its end can be observed: the constructor copies every
 * frame, its duration and the one-shot flag, summing the durations into totalDuration.
 * selectDrawable fires the listener once when the last frame is shown.
 */
package com.bridenix.ui.comp;

import android.graphics.drawable.AnimationDrawable;

public class CompletableAnimationDrawable extends AnimationDrawable {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public OnAnimationEndListener listener;

    public int totalDuration = 0;
    public boolean finished = false;

    public CompletableAnimationDrawable(AnimationDrawable animationDrawable) {

        // Durations add up as the frames are copied, so frames of 100, 100 and 200 ms give a
        // totalDuration of 400.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            int duration = animationDrawable.getDuration(i);
            totalDuration += duration;
            addFrame(animationDrawable.getFrame(i), duration);
        }

        setOneShot(animationDrawable.isOneShot());
    }

    public OnAnimationEndListener getListener() {
        return listener;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean ret = super.selectDrawable(index);

        // Index 0 is excluded, so a one-frame animation never reports completion. With three
        // frames, the listener fires when index 2 is selected.
        if (index != 0 && index == getNumberOfFrames() - 1) {
            if (!finished || !isOneShot()) {
                finished = true;
                if (this.listener != null) {
                    // Notify the listener and detach
                    this.listener.onAnimationEnd();
                    this.listener = null;
                }
            }
        }

        return ret;
    }

    public CompletableAnimationDrawable() {
    }
}
