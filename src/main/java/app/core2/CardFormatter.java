/*
 * Turns card numbers and expiry data into display text: masked, grouped card numbers, last-four
 * tails, and expiry strings chosen by card status and a visibility flag. formatCardNumber masks
 * through isMaskedPosition, which counts columns of the spaced output rather than raw digits.
 */
package app.core2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;

import org.apache.commons.lang3.StringUtils;

public class CardFormatter {

    /**
     * Returns "" unless StringUtils.length gives 16. Spaces are stripped and '*' becomes 'X'. Digits
     * are then grouped in fours, and the 7th to 12th are masked: "1234567890123456" → "1234 56XX
     * XXXX 3456".
     */
    public static String formatCardNumber(String number) {
        if (StringUtils.length(number) != 16) {
            return "";
        }
        number = number.replace(" ", "").replaceAll("\\*", "X");
        StringBuilder number2 = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // i + i/4 is the digit's column in the grouped output, since each full group adds a
            // space: index 6 maps to column 7, index 12 to column 15, so indexes 6 to 11 fall
            // inside the masked range.
            if (isMaskedPosition(i + (i / 4))) {
                c = 'X';
            }
            number2.append(i != 0 && i % 4 == 0 ? " " + c : String.valueOf(c));
        }
        return number2.toString();
    }

    public static String groupIntoFours(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        // Starting at index 3 and stepping 5 past each inserted space, "12345678" becomes "123
        // 4567 8": three characters first, then groups of four.
        for (int position = 3; position < stringBuilder.length(); position += 5) {
            stringBuilder.insert(position, " ");
        }
        return new String(stringBuilder);
    }

    public static String formatExpiry(OwnCard card, boolean isVisible) {
        // Inactive or unknown cards show the date only when blocked and visible; blocked but
        // hidden gives bullets, and unblocked gives "XX/XX".
        if (card.getStatus3() == Card.Status.INACTIVE || card.getStatus3() == Card.Status.UNKNOWN) {
            if (card.isBlocked()) {
                if (isVisible) {
                    return new SimpleDateFormat("MM", Locale.ENGLISH).format(card.getExpiryDate()) + "/" + new SimpleDateFormat("yy", Locale.ENGLISH).format(card.getExpiryDate());
                }
                return  "••••";
            }
            return "XX/XX";
        }
        // An expiry equal to the epoch instant yields an empty string; equals is called on the
        // date here, so it must be non-null.
        if (card.getExpiryDate().equals(new Date(0))) {
            return "";
        }
        return new SimpleDateFormat("MM", Locale.ENGLISH).format(card.getExpiryDate()) + "/" + new SimpleDateFormat("yy", Locale.ENGLISH).format(card.getExpiryDate());
    }

    public static String formatExpiryDigits(String expiry) {
        String expiryMonth = null;
        String expiryYear = null;
        // "0526" gives "26/05": the first two characters go after the slash, the last two before
        // it.
        if (StringUtils.isNotEmpty(expiry) && expiry.length() == 4) {
            expiryMonth = expiry.substring(0, 2);
            expiryYear = expiry.substring(2, 4);
        }
        return expiryYear + "/" + expiryMonth;
    }

    public static boolean isMaskedPosition(int position) {
        return position > 6 && position < 14;
    }

    public static String lastFourDigits(String cardNumber) {
        // Four characters or fewer come back unchanged, and a null argument throws on length().
        if (cardNumber.length() > 4) {
            return cardNumber.substring(cardNumber.length() - 4);
        }
        return cardNumber;
    }

    public static String maskAllButLastFour(String cardNumber) {
        if (cardNumber.length() > 4) {
            String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
            return "*** " + lastFourDigits;
        }
        return cardNumber;
    }
}
