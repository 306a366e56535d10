package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked runtime exception, outside the CyrizoException hierarchy, so CyrizoException catches
 * miss it.
 */
public class InvalidProjectIDException extends RuntimeException {

    public InvalidProjectIDException() {
    }

    public InvalidProjectIDException(String message) {
        super(message);
    }

    public InvalidProjectIDException(Throwable cause) {
        super(cause);
    }

    public InvalidProjectIDException(String message, Throwable cause) {
        super(message, cause);
    }
}
