/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

/** What an export produced: the output's size in bytes, or its error. */
public final class ExportResult {
    public final long fileSizeBytes;
    public final ExportException exportException;

    ExportResult(long fileSizeBytes, ExportException exportException) {
        this.fileSizeBytes = fileSizeBytes;
        this.exportException = exportException;
    }
}
