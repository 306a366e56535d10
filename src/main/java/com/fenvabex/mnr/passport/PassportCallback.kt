/*
 * Carries a typed result alongside a status and an optional message.
 */
package com.fenvabex.mnr.passport

data class PassportCallback<out T>(val status: Status, val data: T?, val message: String?) {

    override fun toString() = "PassportCallback(status=$status, data=$data, message=$message)"

    enum class Status {
        SUCCESS, ERROR, INVALID_BAC_PARAMS, ACCESS_DENIED, CARD_REMOVED, UNKNOWN_CARD
    }

    companion object {
        /**
         * Message comes before status here, the reverse of the constructor's order, and data
         * defaults to null.
         */
        fun <T> create(message: String, status: Status, data: T? = null) = PassportCallback(status, data, message)
        /**
         * Success results always carry a null message.
         */
        fun <T> success(data: T) = PassportCallback(Status.SUCCESS, data, null)
    }
}
