/*
 * For the first resource of a load that did not come from the memory cache, returns a lazily
 * created ViewCallbackTransition that wraps the callback. All other loads get the no-op
 * transition, so the callback runs only for the qualifying loads.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public class ViewCallbackFactory<R> implements TransitionFactory<R> {
    public final ViewCallbackTransition.ViewCallback callback;
    public ViewCallbackTransition<R> transition;

    public ViewCallbackFactory(ViewCallbackTransition.ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Only the first resource that is not served from the memory cache gets the callback
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            if (transition == null) {
                transition = new ViewCallbackTransition<R>(callback);
            }
            return transition;
        }
        return NoTransition.getTransition();
    }
}
