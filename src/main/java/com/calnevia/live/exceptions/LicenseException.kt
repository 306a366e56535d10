/*
 * Unchecked exception whose message is always a non-null string from the caller.
 */
package com.calnevia.live.exceptions

class LicenseException(override val message: String) : RuntimeException(message)
