/*
 * Wraps PushAPIManager so the repository can fetch a page of pushes using its stored context,
 * returning the request's Job and reporting through the optional paged callback.
 */
package com.cyrizo.concierge.repository.push

import android.content.Context
import com.cyrizo.android.push.api.PushAPIManager
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.android.push.utils.PushQueryParameters
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import kotlinx.coroutines.Job

internal class PushGetter(
        private val context: Context
) {

    fun getPush(params: PushQueryParameters, pagedResultCallback: PagedResultCallback<Push>? = null) : Job {
        return PushAPIManager.get(context, params, pagedResultCallback)
    }
}
