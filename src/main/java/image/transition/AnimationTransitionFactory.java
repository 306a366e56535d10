/*
 * Builds animation transitions for image loads, animating only the first resource of a load that
 * did not come from the memory cache; every other load gets the shared no-op transition. The
 * animation comes from a provider, either a fixed Animation instance or a resource id inflated on
 * each call with AnimationUtils. One AnimationTransition is created lazily and returned for every
 * qualifying build.
 */
package image.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationTransitionFactory <R> implements TransitionFactory<R> {

    public final AnimationTransition.AnimationProvider animationProvider;
    public Transition<R> transition;

    public AnimationTransitionFactory(Animation animation) {
        this(new InstanceAnimationProvider(animation));
    }

    public AnimationTransitionFactory(int animationResId) {
        this(new ResourceAnimationProvider(animationResId));
    }

    public AnimationTransitionFactory(AnimationTransition.AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Only the first resource that is not served from the memory cache is animated
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            // Created on first need and then reused; it holds only the provider, so later builds
            // can share it.
            if (transition == null) {
                transition = new AnimationTransition<R>(animationProvider);
            }
            return transition;
        }
        return NoTransition.getTransition();
    }

    public static class InstanceAnimationProvider implements AnimationTransition.AnimationProvider {
        public final Animation animation;
        public InstanceAnimationProvider(Animation animation) {
            this.animation = animation;
        }
        @Override
        public Animation getAnimation(Context context) {
            // Every view is given this same Animation object.
            return animation;
        }
    }

    public static class ResourceAnimationProvider implements AnimationTransition.AnimationProvider {
        public final int animationResId;

        public ResourceAnimationProvider(int animationResId) {
            this.animationResId = animationResId;
        }

        @Override
        public Animation getAnimation(Context context) {
            // A fresh Animation is inflated on each call, so each view gets its own instance.
            return AnimationUtils.loadAnimation(context, animationResId);
        }
    }
}
