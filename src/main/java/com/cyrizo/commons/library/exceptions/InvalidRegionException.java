package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked runtime exception; CyrizoException catch blocks do not intercept it.
 */
public class InvalidRegionException extends RuntimeException {

    public InvalidRegionException() {
    }

    public InvalidRegionException(String message) {
        super(message);
    }

    public InvalidRegionException(Throwable cause) {
        super(cause);
    }

    public InvalidRegionException(String message, Throwable cause) {
        super(message, cause);
    }
}
