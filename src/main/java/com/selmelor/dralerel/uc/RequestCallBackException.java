/*
 * Checked exception whose single constructor wraps a cause.
 */
package com.selmelor.dralerel.uc;

public class RequestCallBackException extends Exception {

    public RequestCallBackException(Throwable cause) {
        super(cause);
    }
}
