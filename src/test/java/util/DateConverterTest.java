package util;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import org.junit.Test;

public class DateConverterTest {

    @Test
    public void convertsBetweenFormatsAndRejectsAMismatch() throws Exception {
        assertEquals("05 Mar 2024", DateConverter.INSTANCE.convertDateFormat("yyyy-MM-dd", "dd MMM yyyy", "2024-03-05"));
        try {
            DateConverter.INSTANCE.convertDateFormat("yyyy-MM-dd", "dd MMM yyyy", "05/03/2024");
            throw new AssertionError("a date in another format must not convert");
        } catch (ParseException expected) {
        }
    }
}
