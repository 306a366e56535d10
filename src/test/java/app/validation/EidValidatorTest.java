package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import idscan.result.DocumentScanResult;

import org.junit.Test;

public class EidValidatorTest {

    private static DocumentScanResult cardExpiring(String day, String month, String year) {
        DocumentScanResult result = new DocumentScanResult();
        result.setExpiryDay(day);
        result.setExpiryMonth(month);
        result.setExpiryYear(year);
        return result;
    }

    private static Date at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTime();
    }

    @Test
    public void cardIsGoodThroughItsExpiryDayAndExpiredTheDayAfter() {
        DocumentScanResult card = cardExpiring("15", "03", "2026");
        assertFalse(EidValidator.isExpired(card, at(2026, 3, 15, 23)));
        assertTrue(EidValidator.isExpired(card, at(2026, 3, 16, 0)));
    }

    @Test
    public void unreadableExpiryDateDoesNotCountAsExpired() {
        assertFalse(EidValidator.isExpired(cardExpiring(null, "03", "2020"), at(2026, 1, 1, 0)));
    }
}
