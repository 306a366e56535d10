package util.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonCharTablesTest {

    @Test
    public void appendEscapedWritesShortAndHexEscapes() {
        StringBuilder out = new StringBuilder();
        JsonCharTables.appendEscaped(out, "a\"b\\\n\u0001é");
        assertEquals("a\\\"b\\\\\\n\\u0001é", out.toString());
        assertEquals(3, JsonCharTables.getUtf8Lengths()[0xE2]);
        assertEquals(11, JsonCharTables.hexValue('b'));
    }
}
