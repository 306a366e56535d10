/*
 * Wraps a cause; both use cases show it and call retry.
 */
package com.selmelor.dralerel.uc;

public class LoadCountryException extends Exception{
    public LoadCountryException(Throwable cause) {
        super(cause);
    }
}
