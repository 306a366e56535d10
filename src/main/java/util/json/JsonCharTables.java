package util.json;

import java.util.Arrays;

/**
 * JSON character lookup tables, used for:
 *
 * * hex digits and their values
 * * UTF-8 sequence lengths
 * * white space and comment handling
 * * identifier characters
 * * characters that need escaping in JSON output
 */

public final class JsonCharTables {
    // // Character fallback lookups

    public final static char[] HEX = "0123456789ABCDEF".toCharArray();
    /**
     * The ASCII byte of each HEX digit, in the same order. For example, index 10 holds 'A', which
     * is 65.
     */
    public final static byte[] HEX_BYTES;

    static {
        int len = HEX.length;

        HEX_BYTES = new byte[len];
        for (int i = 0; i < len; ++i) {
            HEX_BYTES[i] = (byte) HEX[i];
        }
    }

    public final static int[] sByteEscapes;

    static {
        int[] table = new int[256];
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        table[(int) '"'] = 1;
        table[(int) '\\'] = 1;
        sByteEscapes = table;
    }

    public final static int[] sInputCodes;

    static {
        int[] table = new int[256];
        // Starts from the escape table, so control characters, the quote and the backslash are
        // flagged for input too.
        System.arraycopy(sByteEscapes, 0, table, 0, sByteEscapes.length);
        // For example, 0xC3 & 0xE0 is 0xC0, giving 2. 0xE2 gives 3 and 0xF0 gives 4. Continuation
        // bytes 0x80-0xBF and 0xF8-0xFF give -1.
        for (int i = 128; i < 256; ++i) {
            int code;
            // High-bit bytes: length of the UTF-8 sequence they start
            if ((i & 0xE0) == 0xC0) { // 2-byte UTF-8
                code = 2;
            } else if ((i & 0xF0) == 0xE0) { // 3-byte UTF-8
                code = 3;
            } else if ((i & 0xF8) == 0xF0) { // 4-byte UTF-8
                code = 4;
            } else {
                // Illegal
                code = -1;
            }
            table[i] = code;
        }
        sInputCodes = table;
    }

    /**
     * Character codes for legal (mostly) JSON identifier characters
     */
    public final static int[] sIdentifierChars;

    static {
        int[] table = new int[256];
        // -1 marks a disallowed character and 0 an allowed one. The loop starts at 33, so space
        // and control characters stay disallowed even where isJavaIdentifierPart accepts them.
        Arrays.fill(table, -1);
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                table[i] = 0;
            }
        }
        // These characters are allowed even though they are not Java identifier parts.
        table['@'] = 0;
        table['#'] = 0;
        table['*'] = 0;
        table['-'] = 0;
        table['+'] = 0;
        sIdentifierChars = table;
    }

    /**
     * Copy of the identifier character table, used for unquoted names
     */
    public final static int[] sUnquotedChars;

    static {
        final int[] table = new int[256];
        // Same contents as sIdentifierChars, but in a separate array, so changes to one do not
        // reach the other.
        System.arraycopy(sIdentifierChars, 0, table, 0, 256);
        // note: this range is empty, so the table stays unchanged
        Arrays.fill(table, 128, 128, 0);
        sUnquotedChars = table;
    }

    /**
     * Lookup table used while skipping comments.
     */
    public final static int[] sInputCodesComment;

    static {
        int[] table = new int[256];
        // Only the high half (UTF-8 lengths) is copied. The quote and backslash stay 0 here,
        // unlike in sInputCodes.
        System.arraycopy(sInputCodes, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        // then the characters that matter inside a comment:
        table['\t'] = 0;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['*'] = '*';
        sInputCodesComment = table;
    }

    public final static int[] sInputCodesWsOrHash;

    static {
        // white space and comment starts, plus UTF-8 lengths for high-bit bytes
        int[] table = new int[256];
        System.arraycopy(sInputCodes, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        // then these special white space chars:
        table[' '] = 1;
        table['\t'] = 1;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['/'] = '/';
        table['#'] = '#';

        sInputCodesWsOrHash = table;
    }

    public final static int[] sEscapeChars;

    static {
        // The table has only 128 entries, so callers must check c < length before indexing, as
        // appendEscaped does.
        int[] table = new int[128];
        // Control chars need generic escape sequence
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        // Others (and some within that range too) have explicit shorter sequences
        table['"'] = '"';
        table['\\'] = '\\';
        table[0x08] = 'b';
        table[0x09] = 't';
        table[0x0C] = 'f';
        table[0x0A] = 'n';
        table[0x0D] = 'r';
        sEscapeChars = table;
    }

    // // // Getters for the tables:

    public static int[] getWhitespaceTable() {
        return sInputCodesWsOrHash;
    }

    public static int[] getCharEscapes() {
        return sByteEscapes;
    }

    public static int[] getIdentifierChars() {
        return sIdentifierChars;
    }

    public static int[] getUtf8Lengths() {
        return sInputCodes;
    }

    public static int[] getEscapeChars() {
        return sEscapeChars;
    }

    /**
     * Table for unquoted names
     */
    public static int[] getUnquotedChars() {
        return sUnquotedChars;
    }

    public static int[] getIgnorableTable() {
        return sInputCodesComment;
    }

    /**
     * Returns the escape table to use when the given character has to be
     * escaped as well; other characters are escaped as in the default table.
     */
    public static int[] getEscapeTableFor(int singleEscape) {
        // The double quote is already escaped by the default table
        if (singleEscape == '"') {
            return sEscapeChars;
        }
        // Other characters get a cached copy of sEscapeChars with that character set to -1.
        // singleEscape must be 0..127, or the cache lookup goes out of bounds.
        CharTableCache c = CharTableCache.instance;
        return c.getTable(singleEscape);
    }

    public static void appendEscaped(StringBuilder log, String input) {
        final int[] escapeChars = sEscapeChars;
        final int maxEscapes = escapeChars.length;
        final int escapeCount = input.length();
        for (int i = 0; i < escapeCount; i++) {
            char c = input.charAt(i);
            // Characters of 128 and above are appended unescaped.
            if (c < maxEscapes && escapeChars[c] != 0) {
                log.append('\\');
                int code = escapeChars[c];
                if (code < 0) { // generic quoting (hex value)
                    log.append('u');
                    log.append('0');
                    log.append('0');
                    log.append(HEX[c >> 4]);
                    log.append(HEX[c & 0xF]);
                } else { // "named", i.e. prefixed with backslash
                    log.append((char) code);
                }
            } else {
                log.append(c);
            }
        }
    }

    public static char[] getHexChars() {
        // Returns a copy, so writes by the caller do not reach HEX. The int[] getters return the
        // shared arrays themselves.
        return HEX.clone();
    }

    public static byte[] getHexBytes() {
        return HEX_BYTES.clone();
    }

    public static int[] getEscapeTable() {
        return sEscapeChars;
    }

    public static class CharTableCache {

        public final static CharTableCache instance = new CharTableCache();

        /**
         * Indexed by the extra escaped character. Each table is built the first time it is asked
         * for.
         */
        public int[][] tables = new int[128][];

        private CharTableCache() {
        }

        public int[] getTable(int singleEscape) {
            int[] table = tables[singleEscape];
            if (table == null) {
                table = Arrays.copyOf(JsonCharTables.getEscapeChars(), 128);
                // A character that already has an escape, such as the backslash, keeps it.
                if (table[singleEscape] == 0) {
                    table[singleEscape] = -1;
                }
                tables[singleEscape] = table;
            }
            return table;
        }
    }

    public final static int[] hexValues;

    static {
        int[] table = new int[256];
        // -1 marks a non-hex character. For example, '7' gives 7, 'b' gives 11 and 'F' gives 15.
        Arrays.fill(table, -1);
        for (int i = 0; i < 10; ++i) {
            table['0' + i] = i;
        }
        for (int i = 0; i < 6; ++i) {
            table['a' + i] = 10 + i;
            table['A' + i] = 10 + i;
        }
        hexValues = table;
    }

    public static int hexValue(int c) {
        // The mask keeps the index in 0..255. For example, 0x141 reads as 0x41 ('A') and returns
        // 10.
        return hexValues[c & 0xFF];
    }
}
