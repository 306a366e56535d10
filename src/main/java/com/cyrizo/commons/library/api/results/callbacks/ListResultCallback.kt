/*
 * Callback contract that hands a successful result list to the caller.
 */
package com.cyrizo.commons.library.api.results.callbacks

interface ListResultCallback<T> : BaseCallback {
    fun onSuccess(items: ArrayList<T>)
}
