/*
 * Fades a new Drawable in over whatever the target currently shows by setting a two-layer
 * TransitionDrawable on it and starting the fade for the configured duration.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, TransitionTarget adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // Fade in from a transparent drawable when nothing is set yet
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, current });
        // When this is disabled, the old layer stays opaque underneath while the new one fades in,
        // instead of fading out.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // True means the drawable is already set on the view, so the caller must not set it again.
        return true;
    }
}
