package com.cyrizo.android.kernel.models.results

import android.content.Context
import android.os.Handler
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.utilities.ContentParameters
import com.cyrizo.commons.library.api.results.PagedResult
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.models.internal.QueryParameters
import java.util.concurrent.ExecutorService

/**
 * The pages of content instances asked for with [Content.get]; the next page is fetched with the same
 * parameters moved on by one page.
 */
class ContentResult(
    context: Context,
    filters: ContentParameters,
    callback: PagedResultCallback<Content>?,
    executor: ExecutorService,
    handler: Handler?
) : PagedResult<Content>(context, filters, callback, handler, executor) {

    override fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<Content>) {
        Content.get(context, filter as ContentParameters, callback)
    }
}
