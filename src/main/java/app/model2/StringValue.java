/*
 * TextValue that wraps a single string, which may be null.
 */
package app.model2;

import app.context.TextValue;

public class StringValue implements TextValue {

    public String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        return value;
    }

    /**
     * Two StringValues are equal only when both hold the same non-null text or are the same
     * instance; any other type falls back to identity through Object.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof StringValue)) {
            return super.equals(other);
        } else {
            return this == other || value != null &&
                    ((StringValue)other).getText() != null &&
                    value.equals(((StringValue)other).getText());
        }
    }

    /**
     * Consistent with equals: equal non-null texts give equal hashes, and a null text uses the
     * identity hash, since such an instance equals only itself.
     */
    @Override
    public int hashCode() {
        if (value != null) {
            return value.hashCode();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public boolean isEmpty() {
        // A null value, which the constructor accepts, is reported as empty.
        return value == null || value.isEmpty();
    }

    @Override
    public String toString() {
        return value;
    }

}
