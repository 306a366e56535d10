/*
 * Turns binary event-message bytes into a Metadata with a single EventMessage entry. decode wraps
 * the buffer's backing array up to its limit, and parseEventMessage reads fields in the order
 * EventMessageEncoder.encode writes them: two zero-terminated strings, two longs, then the
 * remaining bytes as the payload.
 */
package emsg;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import metadata.MetadataInputBuffer;
import metadata.SimpleMetadataDecoder;
import util.ParsableByteArray;
import util.UnstableApi;

/**
 * 事件消息解码器
 */
@UnstableApi
public final class EventMessageDecoder extends SimpleMetadataDecoder {

    /**
     * Calls buffer.array(), so a ByteBuffer without an accessible backing array fails with an
     * exception.
     */
    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // 以缓冲区的字节数组和上限创建可解析的字节数组
        ParsableByteArray byteBuffer = new ParsableByteArray(buffer.array(), buffer.limit());
        return new Metadata(new Metadata.Entry[]{parseEventMessage(byteBuffer)});
    }

    /**
     * 解析 emsg 数据为 EventMessage
     *
     * @param emsgData 元数据实体
     * @return 对应的消息实体
     */
    public EventMessage parseEventMessage(ParsableByteArray emsgData) {
        // A null result from the string read throws NullPointerException rather than producing a
        // message without a scheme.
        String schemeIdUri = Objects.requireNonNull(emsgData.readDelimiterTerminatedString('\0'));
        String value = Objects.requireNonNull(emsgData.readDelimiterTerminatedString('\0'));
        long timescale = emsgData.readLong();
        long presentationTimeDeltaUs = emsgData.readLong();
        // Copies everything from the read position to the limit, so the payload may be empty and
        // does not share the input array.
        byte[] messageData = Arrays.copyOfRange(emsgData.data, emsgData.position, emsgData.limit);// 消息体
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeDeltaUs, messageData);
    }

}
