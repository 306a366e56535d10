/*
 * Checked exception that can wrap an underlying cause or be thrown without one.
 */
package com.selmelor.dralerel.uc;

public class LivenessDataMismatchException extends Exception {

    public LivenessDataMismatchException(Throwable cause) {
        super(cause);
    }

    public LivenessDataMismatchException() {
        super();
    }
}
