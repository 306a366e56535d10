package com.cyrizo.commons.library.exceptions;

/**
 * This exception is thrown when Cyrizo is currently not available.
 */
public class CyrizoDisabledException extends CyrizoException {

    /**
     * None of these constructors sets errorCode, so it stays 0.
     */
    public CyrizoDisabledException() {
    }

    public CyrizoDisabledException(String message) {
        super(message);
    }

    public CyrizoDisabledException(Throwable cause) {
        super(cause);
    }

    public CyrizoDisabledException(String message, Throwable cause) {
        super(message, cause);
    }
}
