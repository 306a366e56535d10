package app.validation;

import java.util.Calendar;
import java.util.Date;

import idscan.result.DocumentScanResult;

/**
 * Checks on an Emirates ID read by the OCR service.
 */
public class EidValidator {

    /**
     * Whether the card had expired at the given time (now when null). The card is good through the
     * whole of its expiry day. A card whose expiry date can't be read counts as not expired.
     */
    public static boolean isExpired(DocumentScanResult result, Date at) {
        try {
            Calendar lastDay = Calendar.getInstance();
            lastDay.clear();
            lastDay.set(Integer.parseInt(result.getExpiryYear().trim()),
                    Integer.parseInt(result.getExpiryMonth().trim()) - 1,
                    Integer.parseInt(result.getExpiryDay().trim()));
            lastDay.add(Calendar.DAY_OF_MONTH, 1);
            return !(at == null ? new Date() : at).before(lastDay.getTime());
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }
}
