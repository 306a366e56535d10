/*
 * Checked exception whose only payload is the wrapped cause.
 */
package com.selmelor.dralerel.uc;

public class LoadHTMLException extends Exception{
    public LoadHTMLException(Throwable cause) {
        super(cause);
    }
}
