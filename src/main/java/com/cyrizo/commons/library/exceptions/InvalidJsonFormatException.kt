package com.cyrizo.commons.library.exceptions

/**
 * A request body could not be written as JSON.
 */
class InvalidJsonFormatException : CyrizoException("The request could not be written as JSON.")
