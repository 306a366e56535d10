/*
 * Carries an outcome as a status with optional data and message; the Factory companion builds each
 * status, setting message only for ERROR.
 */
package com.fenvabex.mnr.eida

data class EIDAResult<T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object Factory {

        fun <T> success(data: T): EIDAResult<T> {
            return EIDAResult(Status.SUCCESS, data, null)
        }

        /**
         * data defaults to null, so callers can report a failure with only text.
         */
        fun <T> error(message: String, data: T? = null): EIDAResult<T> {
            return EIDAResult(Status.ERROR, data, message)
        }

        fun <T> loading(data: T? = null): EIDAResult<T> {
            return EIDAResult(Status.LOADING, data, null)
        }
    }
}
