package app.io2;

/**
 * Reads multi-byte numbers from a byte array in one byte order; FileBackedInputStream's reads go
 * through it.
 */
public interface ByteOrderDecoder {

    int toInt(byte[] data, int offset);

    long toLong(byte[] data, int offset);

    short toShort(byte[] data, int offset);
}
