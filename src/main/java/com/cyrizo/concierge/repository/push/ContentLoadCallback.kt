/*
 * Turns the contents loaded for a batch of push content ids into notification content, kept in the
 * order of the requested ids, and reports the list to both the shared LiveData and the optional
 * callback. For each id it finds the matching loaded content and converts it to a base template.
 * On a background thread it also stores, on that cached content in the local database, the parent
 * id of the push at the same position. Ids with no loaded content or no template are dropped, and
 * failures are passed on unchanged to both outlets.
 */
package com.cyrizo.concierge.repository.push

import androidx.lifecycle.MutableLiveData
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.commons.library.api.results.callbacks.ListResultCallback
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.repository.RepositoryResponse
import java.util.concurrent.Executors

/**
 * contentIds and itemsContentList are read with the same index, so the push at position i is
 * expected to belong to the id at position i.
 */
internal class ContentLoadCallback(
    val contentIds: @kotlin.jvm.JvmSuppressWildcards List<String>,
    val liveData: MutableLiveData<RepositoryResponse<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>>,
    val callback: ObjectResultCallback<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>?,
    val repository: NotificationContentRepository,
    val itemsContentList: List<ContentPush>
) : ListResultCallback<Content> {

    override fun onSuccess(items: ArrayList<Content>) {
        Logger.d("NotificationContentRepository: got content=$items")
        // Holds one slot per requested id, null when that id has no content or no template, so the
        // order follows contentIds; for example, ids [a, b, c] with only a and c loaded give [A,
        // C] after filtering.
        val list = ArrayList<NotificationContent?>(contentIds.size)
        contentIds.forEachIndexed { index, contentId ->
            var baseTemplate: NotificationContent? = null
            val content =
                items.firstOrNull { it.id == contentId }

            if (content != null) {
                // Stores the push request id on the cached content in the background
                val executor = Executors.newSingleThreadExecutor()
                executor.execute(Runnable {
                    content.pushRequestId = itemsContentList[index].parentId

                    KernelDatabase
                        .getDatabase(repository.context)
                        .contentDao()
                        .update(content)
                })
                // shutdown does not cancel the queued update; it lets the update finish and then
                // ends the thread, so the database write runs independently of the result posted
                // below.
                executor.shutdown()

                val convertedTemplate =
                    repository.modelConverter.contentToBaseTemplate(content)

                Logger.d("NotificationContentRepository: base template converted=$convertedTemplate")
                if (convertedTemplate != null)
                    baseTemplate = NotificationContent(convertedTemplate, 0L)
            }

            list.add(baseTemplate)
        }
        val filterNotNull = list.filterNotNull()
        // postValue lets this run off the main thread, and observers get the value on the main
        // thread; the callback, by contrast, is called on whatever thread delivered the contents.
        liveData.postValue(RepositoryResponse(filterNotNull, null))
        callback?.onSuccess(filterNotNull)
    }

    override fun onException(exception: CyrizoException) {
        Logger.d("NotificationContentRepository: exception=$exception")
        liveData.postValue(RepositoryResponse(null, exception))
        callback?.onException(exception)
    }
}
