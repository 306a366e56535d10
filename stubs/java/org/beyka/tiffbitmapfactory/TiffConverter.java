/*
 * Stand-in for TiffConverter of TiffBitmapFactory (org.beyka.tiffbitmapfactory), a native TIFF
 * library that the registry does not serve. Written here from its one caller, util.TiffImageHelper,
 * which turns the TIFF signature read from an Emirates ID chip into a JPEG. It reads baseline
 * TIFF itself: strips, no compression or PackBits, bilevel, 8-bit grey or 8-bit RGB. Other
 * compressions (CCITT, LZW, JPEG) are refused as a failed conversion.
 */
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TiffConverter {

    public static class ConverterOptions {
        /** When false, a failed conversion returns false instead of throwing. */
        public boolean throwExceptions;
        /** Bytes the decoded image may take (4 a pixel); 0 means no limit. */
        public long availableMemory;
        /** Which image of the file to convert, counting from 1 as the caller does. */
        public int readTiffDirectory;
    }

    public interface ConverterProgressListener {
        void reportProgress(long processedPixels, long totalPixels);
    }

    public static boolean convertTiffJpg(String in, String out, ConverterOptions options,
                                         ConverterProgressListener listener) {
        try {
            Bitmap bitmap = decode(Files.readAllBytes(Paths.get(in)), options, listener);
            try (OutputStream stream = new FileOutputStream(out)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
        } catch (IOException | RuntimeException e) {
            if (options.throwExceptions) {
                throw new IllegalStateException("TIFF conversion failed: " + e.getMessage(), e);
            }
            return false;
        }
    }

    static Bitmap decode(byte[] data, ConverterOptions options,
                                 ConverterProgressListener listener) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(data);
        if (data.length < 8 || data[0] != data[1] || (data[0] != 'I' && data[0] != 'M')) {
            throw new IOException("not a TIFF file");
        }
        buf.order(data[0] == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        if (buf.getShort(2) != 42) {
            throw new IOException("not a TIFF file");
        }
        int ifd = buf.getInt(4);
        for (int n = 1; n < Math.max(options.readTiffDirectory, 1); n++) {
            ifd = buf.getInt(ifd + 2 + 12 * (buf.getShort(ifd) & 0xFFFF));
            if (ifd == 0) {
                throw new IOException("no directory " + options.readTiffDirectory);
            }
        }
        int width = 0, height = 0, bits = 1, compression = 1, photometric = 0, samples = 1;
        int rowsPerStrip = Integer.MAX_VALUE;
        int[] offsets = null, counts = null;
        int entries = buf.getShort(ifd) & 0xFFFF;
        for (int i = 0; i < entries; i++) {
            int at = ifd + 2 + 12 * i;
            int tag = buf.getShort(at) & 0xFFFF;
            int[] values = values(buf, at);
            switch (tag) {
                case 256: width = values[0]; break;
                case 257: height = values[0]; break;
                case 258: bits = values[0]; break;
                case 259: compression = values[0]; break;
                case 262: photometric = values[0]; break;
                case 273: offsets = values; break;
                case 277: samples = values[0]; break;
                case 278: rowsPerStrip = values[0]; break;
                case 279: counts = values; break;
                default: break;
            }
        }
        if (width <= 0 || height <= 0 || offsets == null || counts == null) {
            throw new IOException("incomplete TIFF directory");
        }
        if (options.availableMemory > 0 && 4L * width * height > options.availableMemory) {
            throw new IOException("image needs more memory than allowed");
        }
        if (compression != 1 && compression != 32773) {
            throw new IOException("unsupported compression " + compression);
        }
        boolean rgb = photometric == 2 && samples == 3 && bits == 8;
        if (!rgb && !(samples == 1 && (bits == 1 || bits == 8))) {
            throw new IOException("unsupported pixel format");
        }
        int rowBytes = rgb ? width * 3 : (width * bits + 7) / 8;
        int[] pixels = new int[width * height];
        int y = 0;
        for (int s = 0; s < offsets.length && y < height; s++) {
            byte[] strip = new byte[counts[s]];
            System.arraycopy(data, offsets[s], strip, 0, counts[s]);
            if (compression == 32773) {
                strip = unpackBits(strip);
            }
            for (int r = 0; r < rowsPerStrip && y < height && (r + 1) * rowBytes <= strip.length; r++, y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = pixel(strip, r * rowBytes, x, rgb, bits, photometric);
                }
                if (listener != null) {
                    listener.reportProgress((long) (y + 1) * width, (long) width * height);
                }
            }
        }
        if (y < height) {
            throw new IOException("image data is short");
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int pixel(byte[] row, int start, int x, boolean rgb, int bits, int photometric) {
        if (rgb) {
            int at = start + 3 * x;
            return Color.rgb(row[at] & 0xFF, row[at + 1] & 0xFF, row[at + 2] & 0xFF);
        }
        int grey = bits == 8 ? row[start + x] & 0xFF
                : ((row[start + x / 8] >> (7 - x % 8)) & 1) * 255;
        if (photometric == 0) {
            grey = 255 - grey; // WhiteIsZero
        }
        return Color.rgb(grey, grey, grey);
    }

    /** The values of one directory entry (SHORT or LONG), inline or at their offset. */
    private static int[] values(ByteBuffer buf, int entry) {
        int type = buf.getShort(entry + 2) & 0xFFFF;
        int count = buf.getInt(entry + 4);
        int size = type == 3 ? 2 : 4;
        int at = count * size <= 4 ? entry + 8 : buf.getInt(entry + 8);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = type == 3 ? buf.getShort(at + 2 * i) & 0xFFFF : buf.getInt(at + 4 * i);
        }
        return values;
    }

    private static byte[] unpackBits(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int n = in[i++];
            if (n >= 0) {
                out.write(in, i, Math.min(n + 1, in.length - i));
                i += n + 1;
            } else if (n != -128 && i < in.length) {
                for (int k = 0; k < 1 - n; k++) {
                    out.write(in[i]);
                }
                i++;
            }
        }
        return out.toByteArray();
    }
}
