/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.common.audio;

/** An audio effect applied while transforming. */
public interface AudioProcessor {
}
