package ae.jalderio.idcard.toolkit.plugin.nfcreader;

/**
 * Creates a StringBuilder that starts with the given text.
 */
public final class StringBuilderHelper {
    /**
     * A null value is appended as the four letters "null".
     */
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
