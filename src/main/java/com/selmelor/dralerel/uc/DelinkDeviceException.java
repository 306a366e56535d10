/*
 * Checked exception that only wraps the underlying cause passed to it.
 */
package com.selmelor.dralerel.uc;

public class DelinkDeviceException extends Exception {

    public DelinkDeviceException(Throwable cause) {
        super(cause);
    }
}
