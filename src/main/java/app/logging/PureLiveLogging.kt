/*
 * Logging settings where default and file logging start enabled and no observer is set.
 */
package app.logging

/**
 * JvmOverloads lets Java callers omit trailing arguments and keep these defaults.
 */
data class PureLiveLogging @JvmOverloads constructor(
    val allowDefaultLogging: Boolean = true,
    val allowFileLogging: Boolean = true,
    val journalObserver: JournalObserver? = null
)
