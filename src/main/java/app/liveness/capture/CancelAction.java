/*
 * Cancelling asks the wrapped liveness session's view to show media at index 7. Mask 6 sets both
 * helper bits, so the list and text reach the view as null.
 */
package app.liveness.capture;

import com.calnevia.live.core.Cancellable;

import app.liveness2.BaseLivenessSession;

public final class CancelAction implements Cancellable {

    public final BaseLivenessSession delegate;

    public CancelAction(BaseLivenessSession baseLivenessSession) {
        this.delegate = baseLivenessSession;
    }

    @Override
    public final void cancel() {
        LiveView.LiveViewHelper.showMedia(
                this.delegate.livenessView, 7, null, null, 6);
    }
}
