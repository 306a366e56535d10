/*
 * Contract for a capture control that is attached to a hint binding and given actions, then driven
 * through start, pause, stop and release.
 */
package app.liveness.capture;

import android.content.Context;
import android.util.Size;

import com.calnevia.live.core.model.PureLiveAction;

import java.util.List;

import hint.HintBinding;

public interface LiveControls {

    void attach(HintBinding hintBinding, Context context);

    void release();

    Size getSize();

    boolean isReady();

    void pause();

    void setActions(Context context, List<? extends PureLiveAction> list);

    void start();

    void stop();
}
