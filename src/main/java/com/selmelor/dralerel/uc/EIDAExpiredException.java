/*
 * Checked exception that may wrap a cause or carry nothing at all.
 */
package com.selmelor.dralerel.uc;

public class EIDAExpiredException extends Exception {

    public EIDAExpiredException(Throwable cause) {
        super(cause);
    }

    public EIDAExpiredException() {
        super();
    }
}
