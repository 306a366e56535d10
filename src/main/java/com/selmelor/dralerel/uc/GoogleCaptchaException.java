/*
 * Checked exception that can be raised with or without a wrapped cause.
 */
package com.selmelor.dralerel.uc;

public class GoogleCaptchaException  extends Exception {

    public GoogleCaptchaException (Throwable cause) {
        super(cause);
    }
    public GoogleCaptchaException () {
        super();
    }
}
