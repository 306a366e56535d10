/*
 * Adds one hash to a running hash and then multiplies; for example, (2, 31, 31) gives 1023.
 */
package geometry;

public final class HashUtil {
    public static int combineHashes(int firstHash, int prevHash, int multiplier) {
        return (Integer.hashCode(firstHash) + prevHash) * multiplier;
    }
}
