package com.cyrizo.android.kernel.models.results

import android.content.Context
import android.os.Handler
import com.cyrizo.android.kernel.models.Group
import com.cyrizo.android.kernel.utilities.GroupParameters
import com.cyrizo.commons.library.api.results.PagedResult
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.models.internal.QueryParameters
import java.util.concurrent.ExecutorService

/**
 * The pages of relevant groups asked for with [Group.get]; the next page is fetched with the same
 * parameters moved on by one page.
 */
class GroupResult(
    context: Context,
    filters: GroupParameters,
    callback: PagedResultCallback<Group>?,
    executor: ExecutorService,
    handler: Handler?
) : PagedResult<Group>(context, filters, callback, handler, executor) {

    override fun <K : QueryParameters> getMoreRequest(filter: K, callback: PagedResultCallback<Group>) {
        Group.get(context, filter as GroupParameters, callback)
    }
}
