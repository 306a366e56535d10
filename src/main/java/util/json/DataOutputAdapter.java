/*
 * Adapts a DataOutput to the OutputStream API, forwarding every write straight to it; flush and
 * close keep OutputStream's default no-op behavior.
 */
package util.json;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

public class DataOutputAdapter
        extends OutputStream
{
    public final DataOutput output;

    public DataOutputAdapter(DataOutput output) {
        this.output = output;
    }

    @Override
    public void write(int b) throws IOException {
        // DataOutput.write(int) keeps only the low eight bits of b.
        output.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        output.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        output.write(b, off, len);
    }
}
