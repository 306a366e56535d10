package logging

/**
 * How much the SDK logs: a level allows the events of its own level and of the levels above it.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR;

    fun allows(level: LogLevel): Boolean = level >= this

    companion object {
        /** Matches the name in any case; an unknown name gives null. */
        fun fromString(name: String): LogLevel? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
