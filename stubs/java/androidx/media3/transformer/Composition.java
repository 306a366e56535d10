/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

import java.util.Collections;
import java.util.List;

/** The items of one export. */
public final class Composition {
    public final List<EditedMediaItem> items;

    public Composition(EditedMediaItem item) {
        this.items = Collections.singletonList(item);
    }
}
