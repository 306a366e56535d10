/*
 * IllegalStateException raised when Concierge is used before its initialize call.
 */
package com.cyrizo.concierge.exception

class ConciergeUninitializedException : IllegalStateException("Concierge was not configured. Please call CyrizoConcierge.initialize() before using any methods.")
