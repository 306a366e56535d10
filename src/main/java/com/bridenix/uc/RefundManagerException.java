package com.bridenix.uc;

/**
 * The refundable transactions could not be loaded; wraps the cause.
 */
public class RefundManagerException extends Exception {

    public RefundManagerException(Throwable cause) {
        super(cause);
    }
}
