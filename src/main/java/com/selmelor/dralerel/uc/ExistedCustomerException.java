/*
 * Checked exception, cause optional; STPApplyCard shows it and retries.
 */
package com.selmelor.dralerel.uc;

public class ExistedCustomerException extends Exception {

    public ExistedCustomerException(Throwable cause) {
        super(cause);
    }

    public ExistedCustomerException() {
        super();
    }
}
