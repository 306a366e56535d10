/*
 * Transition that plays an animation on the target's view, taking the Animation from a pluggable
 * provider that receives the view's Context.
 */
package image.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements Transition<R> {

    public final AnimationProvider provider;

    public AnimationTransition(AnimationProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean transition(R current, TransitionTarget adapter) {
        View view = adapter.getView();
        // A target without a view is skipped; the result is false either way.
        if (view != null) {
            view.clearAnimation();//stop any current animations
            view.startAnimation(provider.getAnimation(view.getContext()));
        }
        // False tells the caller it must still set the resource on the view itself.
        return false;
    }

    public interface AnimationProvider {
        Animation getAnimation(Context context);
    }
}
