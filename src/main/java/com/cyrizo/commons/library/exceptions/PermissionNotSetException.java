package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked runtime exception; it is not a CyrizoException and needs no throws clause.
 */
public class PermissionNotSetException extends RuntimeException {

    public PermissionNotSetException() {
    }

    public PermissionNotSetException(String message) {
        super(message);
    }

    public PermissionNotSetException(Throwable cause) {
        super(cause);
    }

    public PermissionNotSetException(String message, Throwable cause) {
        super(message, cause);
    }
}
