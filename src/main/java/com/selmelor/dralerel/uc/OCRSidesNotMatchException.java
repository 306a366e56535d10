/*
 * Checked exception with a cause-wrapping constructor and a bare one.
 */
package com.selmelor.dralerel.uc;

public class OCRSidesNotMatchException extends Exception {

    public OCRSidesNotMatchException(Throwable cause) {
        super(cause);
    }

    public OCRSidesNotMatchException() {
        super();
    }
}
