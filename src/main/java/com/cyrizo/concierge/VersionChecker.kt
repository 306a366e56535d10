package com.cyrizo.concierge

/**
 * Reports whether the device runs Android Oreo or above.
 */
object VersionChecker {
    /**
     * Always returns true without checking the device's SDK level, so every caller takes the
     * Oreo-or-above path.
     */
    fun deviceIsOreoOrAbove() = true
}
