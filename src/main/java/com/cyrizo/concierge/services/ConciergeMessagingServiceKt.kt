/*
 * Holds the log tag used when the messaging service logs new tokens.
 */
package com.cyrizo.concierge.services

internal const val TAG_CONCIERGE_MESSAGING = "ConciergeMessagingService"
