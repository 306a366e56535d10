/*
 * Static helpers that read and write big-endian integers on plain streams. Every reader fills a
 * small array through readFullyAt, which keeps calling read until the requested count arrives or
 * the stream ends, and then assembles the value most significant byte first; the writers emit
 * bytes in the same order, so values written here read back unchanged.
 */
package app.io2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryStreams {

    private BinaryStreams() {
    }

    public static int readInt(InputStream is) throws IOException {
        byte[] data = new byte[4];
        readFullyAt(is, data, 0, 4);
        // Masking with 0xff stops sign extension of each byte; bytes 12 34 56 78 (hex) give
        // 0x12345678.
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    }

    public static long readUnsignedInt(InputStream is) throws IOException {
        // The 0xffffffffL mask widens the 32 bits without sign, so an int of -1 becomes
        // 4294967295.
        return readInt(is) & 0xffffffffL;
    }

    public static short readShort(InputStream is) throws IOException {
        byte[] data = new byte[2];
        readFullyAt(is, data, 0, 2);
        return (short) (((data[0] & 0xff) << 8) | (data[1] & 0xff));
    }

    public static int readUnsignedShort(InputStream is) throws IOException {
        byte[] data = new byte[2];
        readFullyAt(is, data, 0, 2);
        return ((data[0] & 0xff) << 8) | (data[1] & 0xff);
    }

    public static void readFully(InputStream is, byte b[]) throws IOException {
        readFullyAt(is, b, 0, b.length);
    }

    public static void readFullyAt(InputStream is, byte[] b, int offset, int length) throws IOException {
        if (length < 0)
            throw new IndexOutOfBoundsException();
        int result;
        int total = 0;
        while (total < length) {
            // A single read may return fewer bytes than asked, so the offset advances by what
            // arrived; a -1 before length bytes are in means the stream ended early.
            result = is.read(b, offset + total, length - total);
            if (result < 0) {
                throw new EOFException();
            }
            total += result;
        }
    }

    public static void writeInt(OutputStream os, int value) throws IOException {
        byte[] data = new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
        os.write(data);
    }

    public static void writeShort(OutputStream os, int value) throws IOException {
        // Only the low 16 bits of value are written, high byte first; 0x12345 writes the bytes 23
        // 45 (hex).
        byte[] data = new byte[] { (byte) (value >>> 8), (byte) value };
        os.write(data);
    }
}
