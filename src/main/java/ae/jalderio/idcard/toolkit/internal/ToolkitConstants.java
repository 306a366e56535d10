package ae.jalderio.idcard.toolkit.internal;

/**
 * Indexes the native layer takes to tell plain data from an already hashed digest.
 */
public enum ToolkitConstants {

    PLAIN_DATA(1),
    HASHED_DATA(2);

    private final int index;

    ToolkitConstants(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
