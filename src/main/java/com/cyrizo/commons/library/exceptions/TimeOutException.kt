/*
 * Error thrown when a network request times out.
 */
package com.cyrizo.commons.library.exceptions

class TimeOutException : CyrizoException("Your network request Timed Out. Please check your Internet connection and try again.")
