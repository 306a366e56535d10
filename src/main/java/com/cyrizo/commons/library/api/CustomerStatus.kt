/*
 * Enumerates seven customer states that combine connection, opt-in and expired-token conditions.
 */
package com.cyrizo.commons.library.api

enum class CustomerStatus {
    CONNECTED_OPTED_IN,
    CONNECTED_OPTED_OUT,
    CONNECTED_OPTED_IN_EXPIRED_TOKEN,
    CONNECTED_OPTED_OUT_EXPIRED_TOKEN,
    NOT_CONNECTED_OPTED_IN,
    NOT_CONNECTED_OPTED_OUT,
    NOT_CONNECTED
}
