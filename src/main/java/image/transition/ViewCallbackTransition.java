/*
 * Transition that does not animate; it hands the target's view to a callback when one exists, then
 * returns false so the caller still sets the resource.
 */
package image.transition;

import android.view.View;

public class ViewCallbackTransition<R> implements Transition<R> {
    public final ViewCallback viewCallback;

    public ViewCallbackTransition(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public boolean transition(R current, TransitionTarget adapter) {
        if (adapter.getView() != null) {
            viewCallback.onViewReady(adapter.getView());
        }
        // The resource still has to be set on the view
        return false;
    }

    public interface ViewCallback {
        void onViewReady(View view);
    }
}
