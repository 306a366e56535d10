package ae.jalderio.idcard.toolkit.datamodel;

/**
 * The data protection key with its RSA modulus and exponent.
 */
public class DataProtectionKey {

    private final byte[] key;
    private final byte[] modulus;
    private final byte[] exponent;

    public DataProtectionKey(byte[] key, byte[] modulus, byte[] exponent) {
        this.key = key;
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
