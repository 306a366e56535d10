package com.bridenix.uc;

/**
 * A bill payment failed on one of the entered fields; wraps the cause.
 */
public class BillInputFieldException extends Exception {

    public BillInputFieldException(Throwable cause) {
        super(cause);
    }
}
