package xmp;

import java.nio.charset.StandardCharsets;

/**
 * An XMP metadata packet (the x:xmpmeta XML) to be written into a JPEG.
 */
public final class XmpPacket {

    private final String xml;

    public XmpPacket(String xml) {
        this.xml = xml;
    }

    public byte[] getBytes() {
        return xml.getBytes(StandardCharsets.UTF_8);
    }
}
