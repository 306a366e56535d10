/*
 * Lifecycle-aware view contract for the liveness screen, covering media display, item selection,
 * control visibility, loading, volume, mute and brightness. The nested helper offers short-form
 * calls that forward to the interface methods, filling a null Icon on selection and nulling
 * showMedia arguments according to a bit mask.
 */
package app.liveness.capture;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calnevia.live.core.model.PureLiveAbstractMedia;

import java.util.ArrayList;
import java.util.List;

import brasalor.Icon;

public interface LiveView extends LifecycleOwner {

    final class LiveViewHelper {
        public static void selectIndex(LiveView LiveView, int index) {
            // Selection through the helper never carries an icon.
            LiveView.onItemSelected(index, null);
        }

        // Bits 2 and 4 of the mask drop the media list and the text respectively.
        public static void showMedia(LiveView LiveView, int index, ArrayList arrayList, String str, int i) {
            // With mask 6, as CancelAction passes, both bits are set, so whatever list and text
            // the caller supplied are replaced by null.
            if ((i & 2) != 0) {
                arrayList = null;
            }
            if ((i & 4) != 0) {
                str = null;
            }
            LiveView.showMedia(index, arrayList, str);
        }
    }

    Context getContext();

    void hideControls();

    void onItemSelected(int index, Icon icon);

    void setBrightness(float f);

    void setMuted(boolean z);

    void setVolume(float volume);

    void showControls();

    void showLoading();

    void showMedia(int index, List<? extends PureLiveAbstractMedia> mediaList, String str);
}
