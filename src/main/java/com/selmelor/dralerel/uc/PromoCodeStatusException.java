/*
 * Checked exception that wraps a cause and adds an int errorCode. The code is CODE_OK (0) unless
 * the two-argument constructor or setErrorCode sets it, and any int value is accepted.
 */
package com.selmelor.dralerel.uc;

public class PromoCodeStatusException extends Exception {
    public static final int CODE_OK = 0;
    public static final int CODE_RETRY = 100;
    public static final int CODE_REJECTED = 300;

    public int errorCode = CODE_OK;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public PromoCodeStatusException(Throwable cause) {
        super(cause);
    }

    public PromoCodeStatusException(Throwable cause,int code) {
        super(cause);
        this.errorCode = code;
    }
}
