package com.cyrizo.android.push.models.results

import android.content.Context
import android.os.Handler
import com.cyrizo.android.push.models.Push
import com.cyrizo.android.push.utils.PushQueryParameters
import com.cyrizo.commons.library.api.results.PagedResult
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.models.internal.QueryParameters
import java.util.concurrent.ExecutorService

/**
 * The pages of push notifications asked for with [Push.get]; the next page is fetched with the
 * same filters moved on by one page.
 */
class PushResult(
    context: Context,
    callback: PagedResultCallback<Push>?,
    executor: ExecutorService,
    filters: PushQueryParameters,
    handler: Handler?
) : PagedResult<Push>(context, filters, callback, handler, executor) {

    @Suppress("DEPRECATION")
    override fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<Push>) {
        Push.get(context, filter as PushQueryParameters, callback)
    }
}
