/*
 * Boolean record whose reset does nothing and whose size is always zero.
 */
package app.model2;

import ledger.AbstractRecord;

public class BooleanValidation extends AbstractRecord<Boolean> {

    @Override
    public void reset() {
    }

    @Override
    public int size() {
        return 0;
    }
}
