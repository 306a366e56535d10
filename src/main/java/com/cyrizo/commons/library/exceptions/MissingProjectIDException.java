package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked runtime exception, separate from CyrizoException, so it needs no throws clause.
 */
public class MissingProjectIDException extends RuntimeException {

    public MissingProjectIDException() {
    }

    public MissingProjectIDException(String message) {
        super(message);
    }

    public MissingProjectIDException(Throwable cause) {
        super(cause);
    }

    public MissingProjectIDException(String message, Throwable cause) {
        super(message, cause);
    }
}
