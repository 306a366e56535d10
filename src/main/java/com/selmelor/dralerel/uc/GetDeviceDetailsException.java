/*
 * Checked exception that only wraps the cause given to it.
 */
package com.selmelor.dralerel.uc;

public class GetDeviceDetailsException  extends Exception{
    public GetDeviceDetailsException(Throwable cause) {
        super(cause);
    }
}
