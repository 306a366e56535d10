package com.cyrizo.commons.library.logging

/**
 * How much the SDK logs. A message is shown when the current level is equal to or greater than
 * the message's level.
 */
enum class VerbosityLevel(val level: Int) {
    NONE(0),
    FATAL(1),
    ERROR(2),
    WARNINGS(3),
    INFO(4),
    DEBUG(5),
    ALL(6)
}
