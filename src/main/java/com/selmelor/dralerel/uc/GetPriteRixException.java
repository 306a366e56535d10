/*
 * Checked exception whose sole content is the wrapped cause.
 */
package com.selmelor.dralerel.uc;

public class GetPriteRixException extends Exception{

    public GetPriteRixException(Throwable cause) {
        super(cause);
    }
}
