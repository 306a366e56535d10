package util

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper

/**
 * Each public method calls the two private builders directly, and the fixed stack index inside
 * them depends on that.
 */
object AppLogger {
    /**
     * A shared mutable switch; logMessageAlways ignores it.
     */
    var enabled = true

    // Builds the tag prefix and message if logging is enabled; the exception is not used
    fun logException(exception: Exception?) {
        if (enabled) {
            // Build a prefix for the log entry
            buildTagPrefix()
            // Build the log message
            buildLogMessage("")

        }
    }

    fun logMessage(message: String) {
        if (enabled) {
            this.buildTagPrefix()
            buildLogMessage(message)
        }
    }

    // Builds the tag prefix and message regardless of the enabled flag
    fun logMessageAlways(message: String) {
        buildTagPrefix()
        buildLogMessage(message)
    }

    // Builds the tag prefix and message if enabled; the exception is not used
    fun logMessageWithError(message: String, exception: Exception?) {
        if (enabled) {
            this.buildTagPrefix()
            buildLogMessage(message)
        }
    }

    // Builds the tag prefix and message if enabled; the exception is not used
    fun logMessageWithException(message: String, throwable: Exception?) {
        if (enabled) {
            buildTagPrefix()
            buildLogMessage(message)
        }
    }

    // Builds the tag prefix and message if enabled; the exception is not used
    fun logThrowable(throwable: Exception?) {
        if (enabled) {
            // Build a prefix for the log entry
            buildTagPrefix()
            // Build the log message
            buildLogMessage("")
        }
    }

    // Get the stack trace and build a log message with the calling method's name
    private fun buildLogMessage(message: String?): String {
        // A new Exception is created on every call only to capture the stack, so each log call
        // pays that cost.
        val stackTrace = Exception().stackTrace
        // Index 0 is this builder, 1 the public log method, 2 its caller; calling a builder
        // through another layer would read the wrong frame.
        val callingMethod = stackTrace[2]

        // Build a log message
        val logMessage = StringBuilder().append('[')
            .append(callingMethod.methodName)
            .append("] ")
            .append(message)
            .toString()

        return logMessage
    }

    // Build a log tag prefix with calling class name

    private fun buildTagPrefix(): String {

        val stackTrace = Exception().stackTrace
        // Same depth rule as buildLogMessage; className is the fully qualified name of the
        // caller's class.
        val callingMethod = stackTrace[2]

        // Build a tag prefix
        val tagPrefix = StringBuilderHelper.newBuilder("[ ")
            .append(callingMethod.className)
            .append(": MNR-LOG")
            .append("] ")
            .toString()

        return tagPrefix
    }
}
