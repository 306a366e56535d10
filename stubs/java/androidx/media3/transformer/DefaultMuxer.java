/*
 * Stands in for AndroidX Media3 (androidx.media3 common, effect and transformer), which the
 * registry does not serve: only what app/media/MediaCompressor calls.
 */
package androidx.media3.transformer;

/** The platform muxer. */
public final class DefaultMuxer {
    private DefaultMuxer() {
    }

    public static final class Factory implements Muxer.Factory {
        private final long maxDelayBetweenSamplesMs;

        public Factory(long maxDelayBetweenSamplesMs) {
            this.maxDelayBetweenSamplesMs = maxDelayBetweenSamplesMs;
        }

        @Override
        public long getMaxDelayBetweenSamplesMs() {
            return maxDelayBetweenSamplesMs;
        }
    }
}
