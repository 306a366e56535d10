/*
 * Receives a page of pushes, keeps only the content pushes, and hands their distinct content ids
 * to the content getter, leaving ContentLoadCallback to finish the result. Both lists it builds
 * keep first-seen order, so ContentLoadCallback can pair them by position. When there are no
 * content pushes, and on failure, it reports straight to the LiveData and the optional callback.
 */
package com.cyrizo.concierge.repository.push

import androidx.lifecycle.MutableLiveData
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.internal.Pagination
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.repository.RepositoryResponse

internal class RemotePushCallback(
    val liveData: MutableLiveData<RepositoryResponse<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>>,
    val callback: ObjectResultCallback<@kotlin.jvm.JvmSuppressWildcards List<NotificationContent>>?,
    val repository: NotificationContentRepository
) : PagedResultCallback<Push> {
    override fun onSuccess(items: ArrayList<Push>, pagination: Pagination) {
        Logger.d("NotificationContentRepository: got items=$items")
        // For example, pushes [P1(c1), other, P2(c2), P3(c1)] give the ids [c1, c2].
        val contentIdList = items.asSequence()
            .map {
                if (it is ContentPush)
                    it.contentId
                else null
            }
            .filterNotNull()
            .toList()
            .distinct()

        // Keeps the first content push for each content id, so the same example gives [P1, P2];
        // non-content pushes map to null and are removed after distinctBy.
        val itemsContentList = items.asSequence()
            .map {
                if (it is ContentPush)
                    it
                else
                    null
            }.distinctBy { it?.contentId }
            .filterNotNull()
            .toList()
            .distinct()

        // With no content ids there is nothing to load, so an empty success is posted without
        // calling the content getter.
        if (contentIdList.isEmpty()){
            val list = emptyList<NotificationContent>()
            liveData.postValue(RepositoryResponse(list, null))
            callback?.onSuccess(list)
            return
        }

        repository.contentGetter.getContent(contentIdList,
            ContentLoadCallback(
                contentIdList,
                liveData,
                callback,
                repository,
                itemsContentList
            )
        )
    }

    override fun onException(exception: CyrizoException) {
        Logger.d("NotificationContentRepository: exception=${exception.message}")
        liveData.postValue(RepositoryResponse(null, exception))
        callback?.onException(exception)
    }

    /**
     * Left empty: nothing further is done once the last page has been reported.
     */
    override fun onLoadedAllItems() { }
}
