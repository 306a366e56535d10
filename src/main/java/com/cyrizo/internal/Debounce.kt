/*
 * Base class for debounced work. Equality and hash use only uniqueName, so two instances with the
 * same name but different waits or units count as equal; subclasses supply doSomething.
 */
package com.cyrizo.internal

import java.util.concurrent.TimeUnit

internal abstract class Debounce(uniqueName: String, wait: Long, unit: TimeUnit) {
    val uniqueName: String = uniqueName
    val wait: Long = wait
    val unit: TimeUnit = unit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Debounce) return false

        return other.uniqueName == this.uniqueName
    }

    override fun hashCode(): Int {
        return uniqueName.hashCode()
    }

    abstract fun doSomething()
}
