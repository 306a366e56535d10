/*
 * Checked exception that may wrap a cause or carry none.
 */
package com.selmelor.dralerel.uc;

public class OCRException extends Exception {

    public OCRException(Throwable cause) {
        super(cause);
    }

    public OCRException() {
        super();
    }
}
