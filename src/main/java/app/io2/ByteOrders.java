package app.io2;

/**
 * The byte orders FileBackedInputStream reads with. DEFAULT is big-endian (most significant byte
 * first), the order DataInput itself uses.
 */
public final class ByteOrders {

    public static final ByteOrderDecoder DEFAULT = new ByteOrderDecoder() {
        @Override
        public int toInt(byte[] data, int offset) {
            return (int) read(data, offset, 4);
        }

        @Override
        public long toLong(byte[] data, int offset) {
            return read(data, offset, 8);
        }

        @Override
        public short toShort(byte[] data, int offset) {
            return (short) read(data, offset, 2);
        }

        private long read(byte[] data, int offset, int length) {
            long value = 0;
            for (int i = 0; i < length; i++) {
                value = (value << 8) | (data[offset + i] & 0xff);
            }
            return value;
        }
    };

    private ByteOrders() {
    }
}
