/*
 * Checked exception built either from an underlying cause or from a message string.
 */
package com.bridenix.uc.exception;

public class ErrorMessageException extends Exception {

    public ErrorMessageException(Throwable cause) {
        super(cause);
    }

    public ErrorMessageException(String message) {
        super(message);
    }
}
