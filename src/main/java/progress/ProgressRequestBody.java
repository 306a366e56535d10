/*
 * Wraps an OkHttp request body so that writing it reports progress. writeTo routes the wrapped
 * body's bytes through CountingOutputStream, which forwards them to the real sink and then calls
 * the listener with the running count and the total after every write. Content type and length are
 * taken unchanged from the wrapped body.
 */
package progress;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {

    public final RequestBody body;
    public ProgressListener listener;

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is the wrapped body's contentLength(), which OkHttp allows to be -1 when
        // unknown, so listeners must handle that value.
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(new CountingOutputStream(sink.outputStream(), contentLength())));
        body.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the Okio buffer through the counting stream, so both
        // the data and the final progress call arrive before writeTo returns.
        bufferedSink.flush();
    }

    /**
     * Forwards writes and reports the running byte count to the listener.
     */
    public final class CountingOutputStream extends OutputStream {
        public final OutputStream out;
        public long bytesWritten = 0;
        public long total;

        public CountingOutputStream(OutputStream out, long total) {
            this.out = out;
            this.total = total;
        }

        @Override
        public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            // Adds length when it is below the array size and the whole array size otherwise; with
            // an 8192-byte buffer and length 100, the count grows by 100.
            if(length < buffer.length) {
                bytesWritten += length;
            } else {
                bytesWritten += buffer.length;
            }
            listener.onProgress(bytesWritten, total);
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            bytesWritten++;
            listener.onProgress(bytesWritten, total);
        }
    }

}
