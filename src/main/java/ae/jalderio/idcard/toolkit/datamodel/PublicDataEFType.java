package ae.jalderio.idcard.toolkit.datamodel;

/**
 * The public data EF types available on smartcard file system.
 * 
 */
public enum PublicDataEFType {
    /**
     * Codes start at 1, so value equals ordinal() + 1 only because of the current order.
     * Reordering the constants keeps their codes but changes ordinal(), so use getValue() for the
     * numeric code.
     */
    IDN_CN(1), ROOT_CERTIFICATE(2), 
    NON_MODIFIABLE_DATA(3),
    MODIFIABLE_DATA(4),
    PHOTOGRAPHY(5),
    SIGNATURE_IMAGE(6),
    HOME_ADDRESS(7),
    WORK_ADDRESS(8);
    
    public int value;

    private PublicDataEFType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
}
