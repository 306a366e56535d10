/*
 * Base for serializable records carrying a typed value plus priority, label, description and
 * enabled and mandatory flags, exposed both as public fields and through getters and setters.
 * Subclasses define how reset clears a record and how size counts it. The nested StringPair is a
 * separate serializable key/value holder.
 */
package ledger;

import java.io.Serializable;

abstract public class AbstractRecord<I> implements Serializable {
    public int priority;
    public I value;
	public String description, label;
    public boolean enabled;
    /** Whether a value must be given: size() then counts a missing value. */
    public boolean mandatory;
    /*
	 *Record Status labels
	 * */
    public static final int STATUS_INITIAL = 0x0000;
    /**
     * Status codes are distinct bit values, with STATUS_INITIAL as zero.
     */
    public static final int STATUS_ACTIVE = 0x0001;
    public static final int STATUS_CLOSED = 0x0002;

    public String getDescription() {
        return this.description;
    }
    public int getPriority() {
        return this.priority;
    }
    public I getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setValue(I value) {
        this.value = value;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public abstract void reset();
    public abstract int size();

	/**
	 * Static nested, so it holds no reference to an enclosing record and serializes on its own.
	 */
	public static class StringPair implements Serializable {
        public String first;
        public String second;
        public StringPair(String key, String val) {
            first = key;
            second = val;
        }
        public String getSecond() {
            return second;
        }
        public String getFirst() {
            return first;
        }
    }
}
