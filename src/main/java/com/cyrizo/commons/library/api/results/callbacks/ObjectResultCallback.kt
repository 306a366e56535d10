/*
 * Callback contract that hands one successful result item to the caller.
 */
package com.cyrizo.commons.library.api.results.callbacks

interface ObjectResultCallback<T> : BaseCallback {
    fun onSuccess(item: T)
}
