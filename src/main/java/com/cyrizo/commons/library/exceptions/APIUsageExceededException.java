package com.cyrizo.commons.library.exceptions;

/**
 * This exception should be returned when an API call cannot be made since the usage limit has been
 * exceeded.
 */
public class APIUsageExceededException extends CyrizoException {

    /**
     * Checked, since it extends CyrizoException, so callers must catch or declare it.
     */
    public APIUsageExceededException() {
    }

    public APIUsageExceededException(String message) {
        super(message);
    }

    public APIUsageExceededException(Throwable cause) {
        super(cause);
    }

    public APIUsageExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
