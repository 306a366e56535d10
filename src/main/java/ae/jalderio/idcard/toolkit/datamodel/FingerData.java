package ae.jalderio.idcard.toolkit.datamodel;

/**
 * An enrolled finger: its index on the card and its finger id.
 */
public class FingerData {

    private final FingerIndex fingerIndex;
    private final int fingerId;

    public FingerData(int fingerIndex, int fingerId) {
        this.fingerIndex = new FingerIndex(fingerIndex);
        this.fingerId = fingerId;
    }

    public FingerIndex getFingerIndex() {
        return fingerIndex;
    }

    public int getFingerId() {
        return fingerId;
    }
}
