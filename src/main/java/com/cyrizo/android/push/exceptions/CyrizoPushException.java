package com.cyrizo.android.push.exceptions;

import com.cyrizo.commons.library.exceptions.CyrizoException;

/**
 * An Exception class that extends {@link CyrizoException}.
 */
public class CyrizoPushException extends CyrizoException {

    /** Constructor for {@link CyrizoPushException} */
    public CyrizoPushException() {
        // Each constructor only passes its arguments to the matching CyrizoException constructor,
        // so message and cause handling are those of CyrizoException.
        super();
    }

    /**
     * Constructor for {@link CyrizoPushException}
     * @param message The detail message of the {@link CyrizoException}
     */
    public CyrizoPushException(String message) {
        super(message);
    }

    /**
     * Constructor for {@link CyrizoPushException}
     * @param cause The {@link Throwable} object to identify which exception was caught.
     */
    public CyrizoPushException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for {@link CyrizoPushException}
     * @param message The detail message of the {@link CyrizoException}.
     * @param cause The {@link Throwable} object to identify which exception was caught.
     */
    public CyrizoPushException(String message, Throwable cause) {
        // Use this form to keep both a readable message and the exception that was caught.
        super(message, cause);
    }
}
