package metadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import xmp.XmpPacket;

/**
 * Writes metadata into JPEG files.
 */
public final class MetadataWriter {

    private static final byte[] XMP_NAMESPACE = "http://ns.adobe.com/xap/1.0/\0".getBytes(StandardCharsets.US_ASCII);

    private MetadataWriter() {
    }

    /**
     * Copies the JPEG from {@code in} to {@code out} with the XMP packet in an APP1 segment
     * right after the start-of-image marker.
     */
    public static void insertXmp(InputStream in, OutputStream out, XmpPacket packet) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            jpeg.write(buffer, 0, n);
        }
        byte[] bytes = jpeg.toByteArray();
        if (bytes.length < 2 || (bytes[0] & 0xFF) != 0xFF || (bytes[1] & 0xFF) != 0xD8) {
            throw new IOException("Not a JPEG image");
        }
        byte[] xmp = packet.getBytes();
        int length = 2 + XMP_NAMESPACE.length + xmp.length;
        if (length > 0xFFFF) {
            throw new IOException("XMP packet too large for one segment");
        }
        out.write(bytes, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(XMP_NAMESPACE);
        out.write(xmp);
        out.write(bytes, 2, bytes.length - 2);
        out.flush();
    }
}
