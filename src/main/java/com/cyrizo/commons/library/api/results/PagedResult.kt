/*
 * Tracks a paged query, delivers each page to a PagedResultCallback and lets the caller request
 * later pages. Subclasses supply getMoreRequest, which runs the request for the current filters.
 * Each successful page updates totalItems and currentOffset from its Pagination, and hasMore reads
 * these to decide whether getMore issues another request or only reports that all items are
 * loaded. The filters object is shared and mutated by getMore before each request.
 */
package com.cyrizo.commons.library.api.results

import android.content.Context
import android.os.Handler
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.PagedResponse
import com.cyrizo.commons.library.models.internal.Pagination
import com.cyrizo.commons.library.models.internal.QueryParameters
import com.cyrizo.commons.library.models.internal.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Suppress("UNCHECKED_CAST")
abstract class PagedResult<T: Any> internal constructor(val context: Context, private val filters: QueryParameters,
                                           val callback: PagedResultCallback<T>? = null, val handler: Handler? = null,
                                           service: ExecutorService = Executors.newSingleThreadExecutor()
                        ): CyrizoResult(service) {
    /**
     * Stays 0 until the first page arrives, so hasMore is false before then.
     */
    private var totalItems: Long = 0
    /**
     * Offset of the next page, set to the page's offset plus its item count after each success.
     */
    private var currentOffset: Long = filters.offset
    private var limit: Long = filters.limit

    /**
     * Both the page size and the next offset must be below the total. For example, with limit 20
     * and 50 total records, an offset of 40 gives true and an offset of 50 gives false.
     */
    private fun hasMore(): Boolean {
        return limit < totalItems && currentOffset < totalItems
    }

    private fun postSuccess(result: ArrayList<T>, pagination: Pagination) {
        callback?.apply {
            onSuccess(result, pagination)
            // Checked after onSuccess, using the offset that setSuccess has already advanced, so
            // the final page also triggers onLoadedAllItems.
            if(!this@PagedResult.hasMore()) onLoadedAllItems()
        }
    }

    /**
     * Without an argument the page flows through setSuccess or setFailed to this.callback. With
     * one, the state is updated inline and the page goes only to the given callback.
     */
    fun getMore(callback: PagedResultCallback<T>? = null) {
        if (!hasMore()) {
            (callback ?: this.callback)?.apply {
                if (handler != null) handler.post { this.onLoadedAllItems() }
                else onLoadedAllItems()
            }
            return
        }
        // Writes the current page window into the shared filters before the request reads them.
        filters.setPaging(limit, currentOffset)
        if(callback == null) getMoreRequest(filters, object : PagedResultCallback<T> {
            override fun onException(exception: CyrizoException) {
                setFailed(exception)
            }

            override fun onSuccess(items: ArrayList<T>, pagination: Pagination) {
                setSuccess(items, pagination)
            }

            // Ignored here because postSuccess already reports the end of the data.
            override fun onLoadedAllItems() {}
        }) else getMoreRequest(filters, object : PagedResultCallback<T> {
            override fun onException(exception: CyrizoException) {
                callback.onException(exception)
            }

            override fun onSuccess(items: ArrayList<T>, pagination: Pagination) {
                totalItems = pagination.totalRecords
                currentOffset = pagination.offset + items.size
                callback.onSuccess(items, pagination)
            }

            override fun onLoadedAllItems() {
                callback.onLoadedAllItems()
            }
        })
    }

    abstract fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<T>)

    internal fun setFailed(e: CyrizoException): Boolean {
        return if(failed()) {
            if (callback != null) {
                if (handler != null) handler.post { callback.onException(e) }
                else callback.onException(e)
            }
            true
        } else false
    }

    override fun onTimedOut(e: CyrizoException) {
        setFailed(e)
    }

    /**
     * A COMPLETED result with no body is treated as a failure, and its pagination is required to
     * be non-null.
     */
    fun setResult(result: Result<PagedResponse<T>>) {
        if(result.status == RequestStatus.COMPLETED) {
            result.result?.let {
                setSuccess(it.items as ArrayList<T>, it.pagination!!)
            }?: kotlin.run {
                setFailed(CyrizoException("There was an issue parsing the response from the server. This is unexpected, please contact support@sdk-vendor.example for support."))
            }
        } else {
            setFailed(result.exception)
        }
    }

    /**
     * Offsets are updated before the success() check, so the paging state advances even when the
     * callback is not called.
     */
    internal fun setSuccess(items: ArrayList<T>, pagination: Pagination) {
        totalItems = pagination.totalRecords
        currentOffset = pagination.offset + items.size
        if(success()) {
            callback?.let { if(handler != null) handler.post { postSuccess(items, pagination) }
                else postSuccess(items, pagination)
            }
        }
    }
}
