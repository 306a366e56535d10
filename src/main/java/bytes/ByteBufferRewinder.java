/*
 * Glide rewinder that lets a ByteBuffer be read again from its start, plus the factory Glide uses
 * to build one for each buffer.
 */
package bytes;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position resets; the limit and mark stay as they are, and the same buffer comes
     * back, so every reader shares its position. The call goes through Buffer so it binds to the
     * method every runtime has, not the ByteBuffer override added in Java 9.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * There is nothing to release, since the rewinder holds only the buffer.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // Each build wraps the caller's buffer in a new rewinder.
            return new ByteBufferRewinder(data);
        }
    }
}
