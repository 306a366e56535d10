package com.cyrizo.concierge.repository.content

import android.content.Context
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.models.results.ContentResult
import com.cyrizo.android.kernel.utilities.ContentParameters
import com.cyrizo.commons.library.api.results.callbacks.ListResultCallback
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.models.BaseTemplate

/**
 * The context given here is reused for every Content request this class makes.
 */
class ContentGetter(private val context: Context) {

    /**
     * Retrieve content based on the provided [ContentParameters]
     *
     * @param contentParameters Object of type [ContentParameters] that defines the request parameters
     * to be used to get the content.
     * @param pagedResultCallback Object of type [PagedResultCallback] result callback of type
     * [Content] that receives the result of the request.
     *
     * @return [ContentResult] of the request
     */
    fun getContent(contentParameters: ContentParameters, pagedResultCallback: PagedResultCallback<Content>): ContentResult {
        // This throws NullPointerException if Content.get returns null, instead of returning a
        // nullable result.
        return Content.get(context, contentParameters, pagedResultCallback)!!
    }

    /**
     * This runs even when getData yields null, so the cached deserialized object is cleared on
     * every call. The content is attached only to a non-null template. A failed cast throws
     * ClassCastException before the clear happens.
     */
    @Throws(CyrizoException::class)
    fun getData(content: Content, typeClass: Class<BaseTemplate>): BaseTemplate? =
        (content.getData(context, typeClass) as BaseTemplate?).also {
            // Drop the cached deserialized object before attaching the content to the result
            content.clearDeserializedObject()
            it?.content = content
        }

    /**
     * Retrieve content based on a list of Content ids.
     *
     * @param ids   Object of type [Collection]< [String]> that defines the ids of the
     * contents that should be retrieved.
     * @param listResultCallback Object of type [ListResultCallback]<Content> result callback of type
     * [Content] that receives the result of the request.
     *
     * @return [com.cyrizo.commons.library.api.results.ListResult] of the request
     */
    internal fun getContent(ids: Collection<String>, listResultCallback: ListResultCallback<Content>) =
        Content.get(context, ids, listResultCallback, true)

    /**
     * Retrieves one instance of Content based on an id.
     *
     * @param id                   Object of type [String] that defines the id of the content that should be
     * retrieved.
     * @param objectResultCallback Object of type [ObjectResultCallback]<Content> result callback of type
     * [Content] that receives the result of the request.
     *
     * @return [com.cyrizo.commons.library.api.results.ObjectResult] of the request
     */
    fun getContent(id: String, objectResultCallback: ObjectResultCallback<Content>) =
        Content.getById(context, id, objectResultCallback, true)

}
