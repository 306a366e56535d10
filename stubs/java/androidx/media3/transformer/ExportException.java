/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

/** Why an export failed. */
public final class ExportException extends Exception {
    public ExportException(String message) {
        super(message);
    }
}
