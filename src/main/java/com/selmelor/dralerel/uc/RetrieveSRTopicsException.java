/*
 * Checked exception constructed from either a wrapped cause or a message.
 */
package com.selmelor.dralerel.uc;

public class RetrieveSRTopicsException extends Exception {

    public RetrieveSRTopicsException(Throwable cause) {
        super(cause);
    }

    public RetrieveSRTopicsException(String message){
        super(message);
    }
}
