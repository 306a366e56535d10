/*
 * A checked exception that carries a final integer code next to its message, readable through the
 * field or getCode.
 */
package com.bridenix.banking;

public class GeneralMfpError extends Exception {
    public final int code;

    public GeneralMfpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
