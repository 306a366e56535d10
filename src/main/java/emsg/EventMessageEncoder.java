/*
 * Writes an EventMessage in the layout that EventMessageDecoder reads back: scheme and value as
 * zero-terminated strings, timescale and presentation delta as 8-byte big-endian longs, then the
 * raw payload. One buffer and its DataOutputStream are shared across calls, so encode resets the
 * buffer first, and concurrent calls would interleave their bytes.
 */
package emsg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import util.UnstableApi;

/**
 * 事件信息编码器
 */
@UnstableApi
public final class EventMessageEncoder {

    public final ByteArrayOutputStream outputBuffer;
    public final DataOutputStream dataOutput;

    public EventMessageEncoder() {
        outputBuffer = new ByteArrayOutputStream(512);
        dataOutput = new DataOutputStream(outputBuffer);
    }

    /**
     * 写字节 同时写入 '\0'
     *
     * @param dataOutputStream dataOutput
     * @param data             字符串
     * @throws IOException writeByte writeBytes
     */
    public static void writeNullTerminatedString(DataOutputStream dataOutputStream, String data) throws IOException {
        // writeBytes keeps only the low eight bits of each char, so characters above 255 are not
        // preserved.
        dataOutputStream.writeBytes(data);
        dataOutputStream.writeByte(0);
    }

    /**
     * encodes an EventMessage
     *
     * @return the event message encoded in binary data
     */
    public byte[] encode(EventMessage eventMessage) {
        outputBuffer.reset();
        try {
            writeNullTerminatedString(dataOutput, eventMessage.schemeIdUri);
            // A null value is written as just the terminator, so the decoder reads back an empty
            // string, not null.
            String value = eventMessage.value != null ? eventMessage.value : "";
            writeNullTerminatedString(dataOutput, value);
            dataOutput.writeLong(eventMessage.timescale);
            dataOutput.writeLong(eventMessage.presentationTimeDelta);
            dataOutput.write(eventMessage.messageData);
            dataOutput.flush();
            // For example, scheme "ab", a null value and 3 payload bytes give 3 + 1 + 16 + 3 = 23
            // bytes.
            return outputBuffer.toByteArray();
        } catch (IOException e) {
            // Should never happen.
            throw new RuntimeException(e);
        }
    }
}
