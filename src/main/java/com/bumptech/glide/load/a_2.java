/*
 * Asks each image header parser in list order for an image's orientation (a) or its format (b from
 * a stream, c from a ByteBuffer). It returns the first answer that is not the unknown value, or
 * the unknown value when no parser answers. The stream variants mark the stream once and reset it
 * after every parser, so each parser reads from the start.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import androidx.annotation.Nullable;

public final class a_2 {

    /**
     * Mark read limit of 5 × 1024 × 1024 = 5,242,880 bytes. If a parser reads beyond it, the mark
     * may be invalidated and reset can throw IOException.
     */
    public static final int a = 5 * 1024 * 1024;

    private a_2() {
        // Utility class.
    }

    public static int a(@NonNull List<ImageHeaderParser> parsers,
                        @Nullable InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        // Resetting needs mark support, so a stream lacking it is wrapped in a
        // RecyclableBufferedInputStream that is given byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(a);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // The reset runs in finally so the stream is rewound even when a parser throws.
                // The exception still propagates, and the remaining parsers are skipped.
                is.reset();
            }
            // -1 means this parser could not tell. Any other value ends the search, so list order
            // sets precedence.
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> parsers,
                                                @Nullable InputStream is,
                                                @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(a);
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers,
                                                @Nullable ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            // There is no mark or reset here; every parser receives the same buffer object.
            ImageHeaderParser.ImageType type = parser.getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
