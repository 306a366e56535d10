/*
 * Checked exception that may wrap a cause or be thrown bare.
 */
package com.selmelor.dralerel.uc;

public class InvalidEIDAException extends Exception {

    public InvalidEIDAException(Throwable cause) {
        super(cause);
    }

    public InvalidEIDAException() {
        super();
    }
}
