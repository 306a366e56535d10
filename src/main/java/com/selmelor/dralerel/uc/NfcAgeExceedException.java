/*
 * Wraps a cause; both use cases show it and call retry.
 */
package com.selmelor.dralerel.uc;

public class NfcAgeExceedException extends Exception {

    public NfcAgeExceedException(Throwable cause) {
        super(cause);
    }
}
