/*
 * Formats card numbers for display: a 16-character number shows only its last four digits, groups
 * them in fours and draws the hidden digits as bullets. formatWithSpaces adds spaces to a number
 * that is already masked.
 */
package app.core;

import app.core2.CardFormatter;

public class CardNumberMasker extends CardFormatter {

    public static boolean isMaskedPosition(int index) {
        return index < 14;
    }

    public static String formatCardNumber(String cardNumber) {
        String strCardValue = "";
        // StringUtils.length returns 0 for null, so null or any length other than 16 (spaces
        // included) yields an empty string.
        if (org.apache.commons.lang3.StringUtils.length(cardNumber) == 16) {
            String strCard = cardNumber.replace(" ", "").replaceAll("\\*", "X");
            for (int position = 0; position < strCard.length(); position++) {
                // position + position/4 is the digit's index in the spaced layout, and indexes
                // below 14 are masked, which hides the first 12 digits. Example:
                // "1234567812345678" becomes "•••• •••• •••• 5678".
                char character = isMaskedPosition(position + (position / 4)) ? 'X' : strCard.charAt(position);
                strCardValue = strCardValue.concat((position != 0 && (position % 4 == 0)) ?
                        " ".concat(String.valueOf(character))
                        : String.valueOf(character));
            }
        }
        return strCardValue.replaceAll("X", "\u2022");
    }

    public static String formatWithSpaces(String maskedPan){

        if(maskedPan == null)
            return "";
        // Adds a space after every group of four characters except the last: "12345678" becomes
        // "1234 5678".
        return maskedPan.replaceAll(".{4}(?!$)", "$0 ");
    }
}
