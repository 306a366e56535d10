/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

/** Writes the encoded samples into the output container. */
public interface Muxer {
    interface Factory {
        long getMaxDelayBetweenSamplesMs();
    }
}
