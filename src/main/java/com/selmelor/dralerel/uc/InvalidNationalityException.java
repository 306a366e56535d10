/*
 * Checked exception, cause optional; STPApplyCard shows it and retries.
 */
package com.selmelor.dralerel.uc;

public class InvalidNationalityException extends Exception {

    public InvalidNationalityException(Throwable cause) {
        super(cause);
    }

    public InvalidNationalityException() {
        super();
    }
}
