/*
 * Checked exception whose only constructor wraps an underlying cause.
 */
package com.bridenix.uc;

public class SubmittingRequestException extends Exception {

    public SubmittingRequestException(Throwable cause) {
        super(cause);
    }
}
