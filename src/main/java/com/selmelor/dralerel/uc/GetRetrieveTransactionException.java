/*
 * Checked exception that carries only a wrapped cause.
 */
package com.selmelor.dralerel.uc;

public class GetRetrieveTransactionException extends Exception{
    public GetRetrieveTransactionException(Throwable cause) {
        super(cause);
    }
}
