/*
 * Date record whose size counts a missing mandatory date as one outstanding entry.
 */
package app.model2;

import java.util.Date;

import ledger.AbstractRecord;

public class DateValidation extends AbstractRecord<Date> {

    public final boolean required;
    public final boolean enabled;

    public DateValidation(boolean required, boolean enabled) {
        this.required = required;
        this.enabled = enabled;
    }

    @Override
    public void reset() {
        setValue(null);
    }

    /**
     * Returns 1 only when isMandatory holds and the date is null, as it is after reset; any set
     * date gives 0.
     */
    @Override
    public int size() {
        Date value = getValue();
        return isMandatory() && value == null? 1 : 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequired() {
        return required;
    }
}
