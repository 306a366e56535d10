/*
 * Checked exception that may wrap a cause or be raised without one.
 */
package com.selmelor.dralerel.uc;

public class StaffOnboardValidationException extends Exception {

    public StaffOnboardValidationException(Throwable cause) {
        super(cause);
    }

    public StaffOnboardValidationException() {
        super();
    }

}
