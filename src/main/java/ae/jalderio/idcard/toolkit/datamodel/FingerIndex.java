package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Index of an enrolled finger on the card, as the native layer numbers it.
 */
public class FingerIndex {

    private final int index;

    public FingerIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
