/*
 * Checked exception that only wraps the cause passed to it.
 */
package com.selmelor.dralerel.uc;

public class UndoOTPException  extends Exception{
    public UndoOTPException(Throwable cause) {
        super(cause);
    }
}
