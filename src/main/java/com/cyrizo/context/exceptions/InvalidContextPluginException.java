/*
 * Unchecked exception for an invalid context plugin; its constructors pass any message and cause
 * straight to RuntimeException, so callers need not declare it.
 */
package com.cyrizo.context.exceptions;

/**
 * Thrown for a context plugin that is not valid.
 */
public class InvalidContextPluginException extends RuntimeException {

    public InvalidContextPluginException() {
    }

    public InvalidContextPluginException(String message) {
        super(message);
    }

    public InvalidContextPluginException(Throwable cause) {
        super(cause);
    }

    public InvalidContextPluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
