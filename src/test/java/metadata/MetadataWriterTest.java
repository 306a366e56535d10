package metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import xmp.XmpPacket;

public class MetadataWriterTest {

    @Test
    public void insertsXmpSegmentAfterStartOfImage() throws IOException {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        String xml = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"></x:xmpmeta>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        MetadataWriter.insertXmp(new ByteArrayInputStream(jpeg), out, new XmpPacket(xml));

        byte[] result = out.toByteArray();
        byte[] namespace = "http://ns.adobe.com/xap/1.0/\0".getBytes(StandardCharsets.US_ASCII);
        int length = 2 + namespace.length + xml.length();
        assertEquals(0xE1, result[3] & 0xFF);
        assertEquals(length, ((result[4] & 0xFF) << 8) | (result[5] & 0xFF));
        assertEquals(xml, new String(result, 6 + namespace.length, xml.length(), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD9}, Arrays.copyOfRange(result, result.length - 2, result.length));
    }

    @Test(expected = IOException.class)
    public void refusesDataThatIsNotJpeg() throws IOException {
        MetadataWriter.insertXmp(new ByteArrayInputStream(new byte[]{1, 2, 3}), new ByteArrayOutputStream(), new XmpPacket("x"));
    }
}
