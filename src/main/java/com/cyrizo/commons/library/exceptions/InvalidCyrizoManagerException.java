package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked, so it needs no throws clause and is not caught by CyrizoException handlers.
 */
public class InvalidCyrizoManagerException extends RuntimeException {

    public InvalidCyrizoManagerException() {
        super();
    }

    public InvalidCyrizoManagerException(String message) {
        super(message);
    }

    public InvalidCyrizoManagerException(Throwable cause) {
        super(cause);
    }

    public InvalidCyrizoManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
