/*
 * Checked exception that only wraps the cause passed in.
 */
package com.selmelor.dralerel.uc;

public class LoadProductsException extends Exception{

    public LoadProductsException(Throwable cause) {
        super(cause);
    }
}
