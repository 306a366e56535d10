package com.fenvabex.mfl.face.exception;

/**
 * Thrown when the SDK is given an argument it cannot use, such as an empty liveness check list.
 */
public class InvalidArgumentException extends RuntimeException {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
