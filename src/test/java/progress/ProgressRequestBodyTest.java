package progress;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import org.junit.Test;

public class ProgressRequestBodyTest {

    @Test
    public void writingTheBodyReportsBytesAgainstTheTotal() throws Exception {
        RequestBody inner = RequestBody.create("hello", MediaType.parse("text/plain"));
        List<long[]> heard = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(inner, (written, total) -> heard.add(new long[]{written, total}));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("hello", sink.readUtf8());
        long[] last = heard.get(heard.size() - 1);
        assertEquals(5, last[0]);
        assertEquals(5, last[1]);
    }
}
