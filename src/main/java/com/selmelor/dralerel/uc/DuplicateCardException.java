/*
 * Checked exception with no message or cause; STPApplyCard shows it and completes.
 */
package com.selmelor.dralerel.uc;

public class DuplicateCardException extends Exception {
    public DuplicateCardException() {
        super();
    }
}
