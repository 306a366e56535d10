package records;

/**
 * One attached document: its file name (label), its Base64 body (value) and its file type (unit).
 */
public class LabelValue {

    private final String label;
    private final String value;
    private final String unit;

    public LabelValue(String label, String value, String unit) {
        this.label = label;
        this.value = value;
        this.unit = unit;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
