package com.cyrizo.commons.library.exceptions

/**
 * The device's physical id is missing or not valid.
 */
class InvalidPhysicalDeviceIdException : CyrizoException("The physical device id is not valid.")
