package app.core2;

/**
 * Utility class for manipulating numerals, numeric codes and alike things.
 */
public class CodeUtils {

	/**
	 * Returns the last two characters of a string.
	 */
    public static String getLastTwoChars(String s) {
        // Needs at least two characters. A shorter string makes substring throw.
        return s.substring(s.length() - 2);
    }


	/**
	 * Prepend an extra zero if the argument `num` is shorter than two characters.
	 */
	public static String padToTwoDigits(String num) {
		// Adds only one zero: "" becomes "0" and "7" becomes "07".
		if (num.length() < 2) {
			return "0" + num;
		}

		return num;
	}
}
