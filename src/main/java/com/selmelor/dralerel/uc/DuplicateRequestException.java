/*
 * Checked exception built from either an underlying cause or a plain message.
 */
package com.selmelor.dralerel.uc;

public class DuplicateRequestException extends Exception {
    public DuplicateRequestException(Throwable cause) {
        super(cause);
    }

    public DuplicateRequestException(String message){
        super(message);
    }
}
