/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Re-encodes a media item with its effects into an output file. The encoding needs the device's
 * media codecs, which this stand-in does not have: an export reports an error when its input can't
 * be read, and otherwise that it can't encode, and writes no output.
 */
public final class Transformer {

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final List<Listener> listeners;

    private Transformer(List<Listener> listeners) {
        this.listeners = listeners;
    }

    public void start(EditedMediaItem item, String path) {
        Composition composition = new Composition(item);
        String input = item.mediaItem.uri.getPath();
        ExportException error = input == null || !new File(input).canRead()
                ? new ExportException("Input " + item.mediaItem.uri + " can't be read")
                : new ExportException("No video encoder available to write " + path);
        ExportResult result = new ExportResult(0, error);
        for (Listener listener : listeners) {
            listener.onError(composition, result, error);
        }
    }

    public static final class Builder {
        private final List<Listener> listeners = new ArrayList<>();
        private Muxer.Factory muxerFactory;

        public Builder(Context context) {
        }

        public Builder setMuxerFactory(Muxer.Factory muxerFactory) {
            this.muxerFactory = muxerFactory;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(new ArrayList<>(listeners));
        }
    }
}
