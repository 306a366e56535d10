package com.cyrizo.android.push.models.results

import android.content.Context
import android.os.Handler
import com.cyrizo.android.push.models.PushTemplate
import com.cyrizo.android.push.utils.PushTemplateQueryParameters
import com.cyrizo.commons.library.api.results.PagedResult
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.models.internal.QueryParameters
import java.util.concurrent.ExecutorService

/**
 * The pages of push templates asked for with [PushTemplate.get]; the next page is fetched with
 * the same options moved on by one page.
 */
class PushTemplateResult(
    context: Context,
    callback: PagedResultCallback<PushTemplate>?,
    executor: ExecutorService,
    options: PushTemplateQueryParameters,
    handler: Handler?
) : PagedResult<PushTemplate>(context, options, callback, handler, executor) {

    override fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<PushTemplate>) {
        PushTemplate.get(context, filter as PushTemplateQueryParameters, callback)
    }
}
