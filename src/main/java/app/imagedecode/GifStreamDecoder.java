/*
 * Decodes an animated GIF from an InputStream by reading the whole stream into memory and handing
 * the bytes, wrapped in a ByteBuffer, to another decoder. handles accepts a stream only when the
 * DISABLE_ANIMATION option is off and the header parsers report the GIF type. decode then copies
 * the stream with toByteArray and delegates. A read error makes decode return null instead of
 * throwing.
 */
package app.imagedecode;

import androidx.annotation.NonNull;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * An {@link ResourceDecoder} that decodes {@link GifDrawable}s from {@link InputStream}s by reading
 * them fully and passing the bytes to the given {@link ByteBuffer} decoder.
 *
 */
public class GifStreamDecoder
        implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(
            List<ImageHeaderParser> parsers,
            ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder,
            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The option is checked first, so with animation disabled the stream header is never read.
        return !options.get(DecodeOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
                == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(
            @NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        byte[] data = toByteArray(source);
        // A read failure inside toByteArray arrives here as null and is passed on as no resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return bufferDecoder.decode(byteBuffer, width, height, options);
    }

    public static byte[] toByteArray(InputStream inputStream) {
        // The output starts at 16384 bytes and grows as needed, and each read returns at most
        // 16384 bytes, so a 40000-byte GIF takes at least three reads.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
        } catch (IOException e) {
            return null;
        }
        return baos.toByteArray();
    }

}
