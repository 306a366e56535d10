package com.cyrizo.commons.library.api.results.callbacks

import com.cyrizo.commons.library.models.internal.Pagination

/**
 * onLoadedAllItems is a separate success signal from onSuccess, which carries a page and its
 * pagination.
 */
interface PagedResultCallback<T> : BaseCallback {
    /**
     * Handles a successful process.
     *
     * @param pagination - Used to determine if more pages of resources may be retrieved
     */
    fun onSuccess(items: ArrayList<T>, pagination: Pagination)

    /**
     * Handles a successful process
     */
    fun onLoadedAllItems()
}
