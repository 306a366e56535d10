/*
 * Declares the single method used to produce a unique device ID string.
 */
package com.cyrizo.commons.library

interface UniqueDeviceIdGenerator {

    fun generateUniqueDeviceId(): String

}
