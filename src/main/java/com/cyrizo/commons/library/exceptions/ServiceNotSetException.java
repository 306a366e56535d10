package com.cyrizo.commons.library.exceptions;

/**
 * Unchecked runtime exception, outside CyrizoException, so CyrizoException handlers do not catch
 * it.
 */
public class ServiceNotSetException extends RuntimeException {

    public ServiceNotSetException() {
    }

    public ServiceNotSetException(String message) {
        super(message);
    }

    public ServiceNotSetException(Throwable cause) {
        super(cause);
    }

    public ServiceNotSetException(String message, Throwable cause) {
        super(message, cause);
    }
}
