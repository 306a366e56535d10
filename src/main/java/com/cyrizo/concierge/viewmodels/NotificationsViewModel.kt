/*
 * Backs a notifications screen by asking NotificationContentRepository for the list of
 * notification contents, or for one push's BaseTemplate, and reporting each outcome through a new
 * MutableLiveData that holds a RepositoryResponse with either data or an error. A web link push is
 * handled at once by opening its URL through CyrizoNavigator. A content push is checked for a
 * matching view provider through CyrizoViewProviderGetter. The shared ContentViewer is driven by
 * screen state: visibilityChange starts or stops it only on transitions, onScroll queues events
 * only while it runs, and clean stops it.
 */
package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.android.push.models.newPush.WeblinkPush
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.analytics.ContentViewer
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.repository.RepositoryResponse
import com.cyrizo.concierge.repository.push.NotificationContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class NotificationsViewModel internal constructor(
    private val notificationContentRepository: NotificationContentRepository,
    private val cyrizoViewProviderGetter: CyrizoViewProviderGetter,
    private val cyrizoNavigator: CyrizoNavigator,
    private val contentViewer: ContentViewer
) : ViewModel() {

    /**
     * Holds the fetched list and, only when a push was passed and its content id matched an item,
     * that item's index; otherwise positionOfPush is null.
     */
    data class ViewModelNotificationContent(
        val data: List<NotificationContent>? = null,
        val positionOfPush: Int? = null
    )

    /**
     * lastVisibility is not reset here, so if it was true, a later visibilityChange(true, items)
     * is seen as no transition and does not restart the viewer.
     */
    fun clean(){
        contentViewer.stop()
    }

    /**
     * The LiveData is returned at once and gets its value whenever the repository calls back;
     * value is set directly, so the callbacks must run on the main thread. Example: a push whose
     * contentId matches the third item gives positionOfPush = 2.
     */
    fun getNotificationContents(findPosition: ContentPush?): LiveData<RepositoryResponse<ViewModelNotificationContent>> {

        val liveData = MutableLiveData<RepositoryResponse<ViewModelNotificationContent>>()

        notificationContentRepository.getNotificationContentRemote(object : ObjectResultCallback<List<NotificationContent>> {
            override fun onException(exception: CyrizoException) {
                liveData.value = RepositoryResponse(error = exception)
            }

            override fun onSuccess(item: List<NotificationContent>) {
                var indexOfPush: Int? = null
                findPosition?.let {
                    //find index of push
                    val index = item.indexOfFirst { notificationContent ->
                        findPosition.contentId == notificationContent.baseTemplate.content.id
                    }
                    //if index not available, no position is reported
                    if (index != -1) {
                        indexOfPush = index
                    }
                }
                // The let yields indexOfPush, which is already null when findPosition is null, so
                // both branches give the same value.
                liveData.value = RepositoryResponse(
                    data = ViewModelNotificationContent(
                        item,
                        findPosition?.let { indexOfPush })
                )
            }
        })
        return liveData
    }


    /**
     * @param push the object passed to this fragment
     *
     * @return livedata what returns true if finished processing; error otherwise
     */
    fun handlePassedPush(push: Any?): LiveData<RepositoryResponse<Boolean>> {

        val liveData = MutableLiveData<RepositoryResponse<Boolean>>()

        if (push is WeblinkPush) {
            Logger.i("processing web link push")
            cyrizoNavigator.openUrl(push.url)
            liveData.value = RepositoryResponse(data = true)
            return liveData

        } else if (push is ContentPush) {
            Logger.i("processing content push")
            // Only the provider lookup decides the result, and the fetched template is not kept. A
            // null content or type is looked up under an empty string key.
            notificationContentRepository.getBaseTemplate(push.contentId,
                object : ObjectResultCallback<BaseTemplate> {
                    override fun onSuccess(item: BaseTemplate) {
                        // make sure the provider to show this content (base template) exists
                        if (cyrizoViewProviderGetter.getCyrizoViewProvider(
                                item.content?.type ?: ""
                            ) == null
                        ) {
                            liveData.value =
                                RepositoryResponse(error = CyrizoException("No associated CyrizoViewProvider for content"))
                        } else {
                            Logger.d("NotificationsViewModel: content type found = ${item.content?.type}")
                            liveData.value = RepositoryResponse(data = true)
                        }
                    }

                    override fun onException(exception: CyrizoException) {
                        liveData.value = RepositoryResponse(error = exception)
                    }
                })
            return liveData

        } else {
            // Any other object, null included, ends in an error response without touching the
            // repository.
            liveData.value =
                RepositoryResponse(error = CyrizoException("Expected push, got something else"))
            return liveData
        }

    }

    /**
     * Queues a visibility event for the visible items while the content viewer is running
     */
    fun onScroll(visibleItems: List<BaseTemplate>) {
        if (contentViewer.isRunning()) {
            contentViewer.queueVisibilityEvent(ContentViewer.VisibilityEvent(visibleItems))
        }
    }

    /**
     * Is true only after a visible call that had items and so started the viewer.
     */
    private var lastVisibility = false
    fun visibilityChange(visible: Boolean, visibleItems: List<BaseTemplate>? = null) {
        // Only transitions act, so repeated calls with the same value are ignored. A visible call
        // with null items records nothing and stops the viewer. A later visible call with items
        // then still starts it.
        if (visible != lastVisibility) {
            lastVisibility = visible && visibleItems != null
            if (visible && visibleItems != null) {
                // Each start gets a new IO scope: the viewer's loop blocks while it waits for events.
                contentViewer.start(CoroutineScope(Dispatchers.IO))
                // The event is queued right after start, so the items on screen at that moment are
                // reported without waiting for a scroll.
                contentViewer.queueVisibilityEvent(ContentViewer.VisibilityEvent(visibleItems))
            } else {
                contentViewer.stop()
            }
        }
    }
}
