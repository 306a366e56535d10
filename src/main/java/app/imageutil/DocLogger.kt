package app.imageutil

/**
 * Utility object for document-related log messages with a consistent prefix format.
 * Messages are prefixed with the caller's class name and method name for easy identification.
 */
object DocLogger {
    /**
     * Logging starts enabled until setEnabled(false) is called.
     */
    private var isEnabled = true


    /**
     * Get the tag for the class that called this logger
     * @return The tag built from the fully qualified name of the calling class
     */
    private fun getCallerTag(): String {
        // Index 2 holds only while this is called directly from a public method that is itself
        // called by the caller. Adding another call layer shifts the frame and reports the wrong
        // class.
        val stackTrace = Exception().stackTrace
        // The caller is at index 2 (index 0 is this method, index 1 is the log method, index 2 is the caller)
        val callerClassName = stackTrace[2].className

        // For example, "[ com.example.Foo: DOC-LOG] ".
        return "[ $callerClassName: DOC-LOG] "
    }

    /**
     * Helper function to format a message with a prefix
     * It automatically detects the calling method from the stack trace
     *
     * @param message The message to format
     * @return The formatted message
     */
    private fun formatMessage(message: String): String {
        // Each call captures a fresh stack trace, and the same fixed-depth rule as getCallerTag
        // applies.
        val stackTrace = Exception().stackTrace
        // The caller is at index 2 (index 0 is this method, index 1 is the log method, index 2 is the caller)
        val callerMethodName = stackTrace[2].methodName
        // For example, a call from onCreate gives "[onCreate] message".
        return "[$callerMethodName] $message"
    }


    /**
     * Build the tag and prefixed message for a debug message when logging is enabled
     *
     * @param message The message
     */
    fun debug(message: String) {
        if (isEnabled) {
            getCallerTag()
            formatMessage(message)
        }
    }

    /**
     * Build the tag and prefixed message for a message with an exception when logging is enabled
     *
     * @param message The message
     * @param exception The exception
     */
    fun debugWithException(message: String, exception: Exception?) {
        if (isEnabled) {
            getCallerTag()
            formatMessage(message)
        }
    }

    /**
     * Toggle logging on or off
     * @param enabled True to enable logging, false to disable
     */
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Build the tag and prefixed message even if logging is disabled
     *
     * @param message The message
     */
    fun forceDebug(message: String) {
        // Unlike debug, this does not check isEnabled.
        getCallerTag()


        formatMessage(message)

    }
}
