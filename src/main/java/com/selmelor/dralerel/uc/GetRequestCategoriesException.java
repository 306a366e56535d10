/*
 * Checked exception holding just the cause passed to its constructor.
 */
package com.selmelor.dralerel.uc;

public class GetRequestCategoriesException extends Exception {
    public GetRequestCategoriesException(Throwable cause) {
        super(cause);
    }
}
