/*
 * Stand-in for TiffBitmapFactory of TiffBitmapFactory (org.beyka.tiffbitmapfactory), a native TIFF
 * library that the registry does not serve. Written from its one caller,
 * ui.selfonboarding.PersonalDetailsViewModel.decodeTiffFile, which reads the photo from an
 * Emirates ID report. Decoding is TiffConverter's baseline reader; a file it cannot read gives
 * null, as the library does.
 */
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class TiffBitmapFactory {

    public static class Options {
        /** Only fill the out fields; no bitmap is returned. */
        public boolean inJustDecodeBounds;
        /** Which image of the file to decode, counting from 0. */
        public int inDirectoryNumber;
        /** Keep every inSampleSize-th pixel in each direction (1 = full size). */
        public int inSampleSize = 1;
        /** Bytes the decoded image may take (4 a pixel); 0 means no limit. */
        public long inAvailableMemory;
        public int outWidth;
        public int outHeight;
        public int outDirectoryCount;
    }

    public static Bitmap decodeFile(File file, Options options) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            options.outDirectoryCount = countDirectories(data);
            TiffConverter.ConverterOptions converter = new TiffConverter.ConverterOptions();
            converter.readTiffDirectory = options.inDirectoryNumber + 1;
            converter.availableMemory = options.inJustDecodeBounds ? 0 : options.inAvailableMemory;
            Bitmap bitmap = TiffConverter.decode(data, converter, null);
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            if (options.inJustDecodeBounds) {
                return null;
            }
            int sample = Math.max(options.inSampleSize, 1);
            if (sample > 1) {
                return Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / sample, 1),
                        Math.max(bitmap.getHeight() / sample, 1), true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int countDirectories(byte[] data) {
        if (data.length < 8 || (data[0] != 'I' && data[0] != 'M')) {
            return 0;
        }
        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(data[0] == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int count = 0;
        int ifd = buf.getInt(4);
        while (ifd > 0 && ifd + 2 <= data.length) {
            count++;
            int next = ifd + 2 + 12 * (buf.getShort(ifd) & 0xFFFF);
            if (next + 4 > data.length) {
                break;
            }
            ifd = buf.getInt(next);
        }
        return count;
    }
}
