package image.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Transition表示一组方法，这些方法用于执行对满足请求的资源进行目标的转换
 */
public interface Transition<R> {
    /**
     * Returns {@code true} if the transition fully handled animating the new resource onto the
     * given view, and {@code false} if the resource still needs to be set on the view.
     */
    boolean transition(R current, TransitionTarget adapter);

    /**
     * It can be queried to get the currently set {@link android.graphics.drawable.Drawable}; And set
     * a new one. Allowing transitions that may need to animate between different {@link
     * android.graphics.drawable.Drawable}s to do so.
     * TransitionTarget 充当 Transition（转换）和 View 目标（目标视图）之间的适配器，它可以查询当前设置的 Drawable；
     * 更改当前 Drawable 使其适用于 Transition
     */
    interface TransitionTarget {
        // The currently set Drawable, or null if none is set.
        @Nullable
        Drawable getCurrentDrawable();

        /**
         * Replaces whatever the target shows; animating transitions pass a drawable that wraps
         * both the old and new content.
         */
        void setDrawable(Drawable drawable);

        /**
         * AnimationTransition and ViewCallbackTransition check this for null before using it.
         */
        View getView();
    }
}
