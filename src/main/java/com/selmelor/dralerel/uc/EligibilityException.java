/*
 * Checked exception that wraps a cause and adds an int errorCode. The code stays CODE_OK (0)
 * unless the two-argument constructor or setErrorCode changes it, and any int is accepted.
 * STPApplyCard shows this exception and completes, whatever the code.
 */
package com.selmelor.dralerel.uc;

public class EligibilityException extends Exception {

    public static final int CODE_OK = 0;
    public static final int CODE_RETRY = 100;
    public static final int CODE_REJECTED = 300;
    public static final int CODE_SERVER_ERROR = 500;

    public int errorCode = CODE_OK;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public EligibilityException(Throwable cause) {
        super(cause);
    }
    public EligibilityException(Throwable cause, int code) {
        super(cause);
        this.errorCode = code;
    }
}
