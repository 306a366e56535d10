/*
 * Thrown when an operation needs a device ID that has not been set.
 */
package com.cyrizo.commons.library.exceptions

class NoDeviceIDSetException : CyrizoException("It appears that you do not have a device ID set. The only way to get a Device ID is you call the CyrizoManager.connect(...) function.")
