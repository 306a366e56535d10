/*
 * Checked exception that wraps an underlying failure given as its cause.
 */
package com.bridenix.uc;

public class SubmittingLopException extends Exception {

    public SubmittingLopException(Throwable cause) {
        super(cause);
    }
}
