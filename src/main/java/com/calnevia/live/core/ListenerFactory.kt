package com.calnevia.live.core

import com.calnevia.live.exceptions.PureLiveException

/**
 * Makes a StatusListener of two functions.
 */
object ListenerFactory {
    fun <T> create(onSuccess: (T) -> Unit, onError: (PureLiveException) -> Unit): StatusListener<T> =
        object : StatusListener<T> {
            override fun onSuccess(result: T) = onSuccess.invoke(result)

            override fun onError(error: PureLiveException) = onError.invoke(error)
        }
}
