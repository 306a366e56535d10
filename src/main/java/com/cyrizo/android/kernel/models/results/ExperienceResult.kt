package com.cyrizo.android.kernel.models.results

import android.content.Context
import android.os.Handler
import com.cyrizo.android.kernel.models.Experience
import com.cyrizo.android.kernel.utilities.ExperienceParameters
import com.cyrizo.commons.library.api.results.PagedResult
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.models.internal.QueryParameters
import java.util.concurrent.ExecutorService

/**
 * The pages of experiences asked for with [Experience.get]; the next page is fetched with the same
 * parameters moved on by one page.
 */
class ExperienceResult(
    context: Context,
    filters: ExperienceParameters,
    callback: PagedResultCallback<Experience>?,
    executor: ExecutorService,
    handler: Handler?
) : PagedResult<Experience>(context, filters, callback, handler, executor) {

    override fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<Experience>) {
        Experience.get(context, filter as ExperienceParameters, callback)
    }
}
