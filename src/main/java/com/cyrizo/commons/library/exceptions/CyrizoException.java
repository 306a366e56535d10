/*
 * Checked base exception of the SDK that can carry a numeric error code alongside its message.
 */
package com.cyrizo.commons.library.exceptions;

/**
 * Main Exception related to the Cyrizo SDK.
 */
public class CyrizoException extends Exception {

    /**
     * Stays 0 unless the (message, errorCode) constructor is used.
     */
    public int errorCode;

    public CyrizoException() {
    }

    public CyrizoException(String message) {
        super(message);
    }

    public CyrizoException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public CyrizoException(Throwable cause) {
        super(cause);
    }

    public CyrizoException(String message, Throwable cause) {
        super(message, cause);
    }
}
