package com.cyrizo.commons.library.exceptions;

/**
 * When there is an operation attempted and the user is not connected to the Cyrizo platform, a
 * NotConnectedException should be returned.
 */
public class NotConnectedException extends CyrizoException {

    public NotConnectedException() {
    }

    public NotConnectedException(String message) {
        super(message);
    }

    public NotConnectedException(Throwable cause) {
        super(cause);
    }

    public NotConnectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
