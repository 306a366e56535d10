/*
 * Loads notification content for the concierge screens, either as one base template for a content
 * id or as a list built from the latest pushes. Both entry points return a new LiveData at once
 * and fill it later from callbacks, mirroring each result or failure into the optional callback.
 * The list path runs from the push getter to RemotePushCallback, then through the content getter
 * to ContentLoadCallback. Those callbacks read the content getter, model converter and context
 * exposed here as internal fields.
 */
package com.cyrizo.concierge.repository.push

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.push.utils.PushQueryParameters
import com.cyrizo.android.push.utils.SortOrder
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.repository.ModelConverter
import com.cyrizo.concierge.repository.RepositoryResponse
import com.cyrizo.concierge.repository.content.ContentGetter

internal class NotificationContentRepository(
        private val pushGetter: PushGetter,
        internal val contentGetter: ContentGetter,
        internal val modelConverter: ModelConverter,
        internal val context: Context) {

    companion object {
        private const val JSON_KEY_CONTENT =        "contentId"
        private const val JSON_KEY_URL =            "url"
        private const val JSON_KEY_VALUE =          "value"

        /**
         * Builds a repository whose push getter, content getter and converter all use the given
         * context.
         */
        fun create(context: Context, cyrizoViewProviderGetter: CyrizoViewProviderGetter): NotificationContentRepository {
            // The same content getter is shared by the repository and the model converter
            val contentGetter = ContentGetter(context)
            return NotificationContentRepository(
                    pushGetter = PushGetter(context),
                    contentGetter = contentGetter,
                    modelConverter = ModelConverter(
                        contentGetter,
                        cyrizoViewProviderGetter
                    ),
                    context = context)
        }
    }

    /**
     * The returned LiveData stays empty until the content getter answers; a content that the
     * converter maps to null is reported as a CyrizoException rather than as a success.
     */
    fun getBaseTemplate(contentId: String, callback: ObjectResultCallback<BaseTemplate>? = null): LiveData<RepositoryResponse<BaseTemplate>> {
        val liveData = MutableLiveData<RepositoryResponse<BaseTemplate>>()
        contentGetter.getContent(contentId, object: ObjectResultCallback<Content>{
            override fun onSuccess(item: Content) {
                val baseTemplate = modelConverter.contentToBaseTemplate(item)
                if (baseTemplate != null) {
                    liveData.postValue(RepositoryResponse(baseTemplate, null))
                    callback?.onSuccess(baseTemplate)
                } else {
                    val cyrizoException = CyrizoException("Unable to covert content to base template")
                    liveData.postValue(RepositoryResponse(null, cyrizoException))
                    callback?.onException(cyrizoException)
                }
            }

            override fun onException(e: CyrizoException) {
                liveData.postValue(RepositoryResponse(null, e))
                callback?.onException(e)
            }

        })
        return liveData
    }

    fun getNotificationContentRemote(callback: ObjectResultCallback<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>? = null): LiveData<RepositoryResponse<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>> {
        val liveData = MutableLiveData<RepositoryResponse<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>>()
        // Asks for a single page of at most 20 pushes starting at offset 0, newest first.
        val queryParameters = PushQueryParameters.Builder()
                .setSortOrder(SortOrder.DESCENDING)
                .setPaging(20, 0)
                .build()

        // The Job returned by getPush is not kept; results arrive only through RemotePushCallback,
        // which posts into this liveData.
        pushGetter.getPush(queryParameters, RemotePushCallback(liveData, callback, this))

        return liveData
    }

}
