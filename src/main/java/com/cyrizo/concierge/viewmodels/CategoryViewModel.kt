/*
 * Feeds one category's content into a paged list read from local storage, and asks the server for
 * more when that list is empty or scrolled to its end. Server replies come back through the
 * PagedResultCallback methods, which set flags and invalidate the stored data source so the paged
 * list reloads. The loadedContent and gotLocal flags make whichever comes second, server success
 * or the first local delivery, trigger that invalidation. getFeedContent must run first, because
 * it captures the data source that later replies invalidate. noData reports an empty server reply,
 * and visibility and scroll events drive the ContentViewer.
 */
package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.models.results.ContentResult
import com.cyrizo.android.kernel.utilities.ContentParameters
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.APIUsageExceededException
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.NotConnectedException
import com.cyrizo.commons.library.exceptions.UserOptedOutException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.internal.Pagination
import com.bpodgursky.jbool_expressions.And
import com.bpodgursky.jbool_expressions.Variable
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.analytics.ContentViewer
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.repository.ModelConverter
import com.cyrizo.concierge.repository.content.BaseTemplateDataSource
import com.cyrizo.concierge.repository.content.ContentRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class CategoryViewModel(private val category: Category,
                                 private val cyrizoConcierge: CyrizoConcierge,
                                 private val contentRepository: ContentRepository,
                                 private val contentViewer: ContentViewer,
                                 private val resourceProvider: ResourceProvider,
                                 private val modelConverter: ModelConverter) : ViewModel(), PagedResultCallback<Content> {
    /**
     * True only while the viewer was started by visibilityChange, so repeated calls with the same
     * visibility do nothing.
     */
    private var lastVisibility: Boolean = false
    /**
     * Set by refresh and run at most once, by the next onSuccess or onException, which then clear
     * it.
     */
    private var onRefreshFinishedCallback: (() -> Unit)? = null
    private var feedErrorDisplayer: FeedErrorDisplayer? = null
    /**
     * Paging handle for the current server query; while it is non-null, requestContent sends
     * nothing and onItemAtEndLoaded asks it for more.
     */
    private var contentResult: ContentResult? = null

    /**
     * Filled by the lambda given to the data source factory, so server results can invalidate
     * whatever source the paged list is reading now.
     */
    private var contentDataSource: DataSource<Int, BaseTemplate>? = null

    //set once content has been fetched from the server
    private var loadedContent: Boolean = false
    //set once the paged list has delivered local data
    private var gotLocal: Boolean = false

    private var noData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Set by onLoadedAllItems to stop further getMore calls; reset by getFeedContent and refresh.
     */
    private var loadedAll: Boolean = false

    companion object {
        const val INITIAL_LOAD_SIZE = 20
        const val PAGE_SIZE = 20
        const val PRE_FETCH_DISTANCE = 10
    }

    /**
     * Sends a first-page request only when no ContentResult is held, so repeated onZeroItemsLoaded
     * calls do not start duplicate queries.
     */
    private fun requestContent() {
        if (contentResult == null) {
            val builder = ContentParameters.Builder()
                    .setPaging(INITIAL_LOAD_SIZE.toLong(), 0)
                    //the cache key must stay the same across app restarts so that cached content stays available
                    .setCaching(category.name, INITIAL_LOAD_SIZE)
            // The name check ignores case, so the default tab fetches unfiltered content whatever
            // the case of its name.
            if (!category.name.equals(resourceProvider.getString(R.string.cyrizo_con_default_tab_name), true)) {
                val labels = category.labels.map { label -> Variable.of(label) }
                // Two or more labels are combined with And, so content must carry all of them. A
                // single label is passed as a plain string, and an empty label list adds no
                // filter.
                if (labels.size > 1) {
                    builder.setLabels(And.of(labels))
                } else if (labels.size == 1) {
                    builder.setLabels(category.labels.first())
                }
            }
            val contentParams: ContentParameters = builder
                    .setRichTextContent(true)
                    .build()

            // The returned result is kept for paging with getMore, and this view model receives
            // its callbacks.
            contentResult = contentRepository.getContent(contentParams, cyrizoConcierge.viewProviderSupportedContentTypes, this)
        }
    }

    fun clean() {
        contentViewer.stop()
    }

    /**
     * Each call builds a new LiveData over local storage. Placeholders are on, the first load and
     * each page hold 20 items, and prefetch starts 10 items before the end.
     */
    fun getFeedContent(): LiveData<PagedList<BaseTemplate>> {
        loadedAll = false
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(true)
                .setPrefetchDistance(PRE_FETCH_DISTANCE)
                .build()

        val supportedContentTypes: MutableList<String?> = mutableListOf<String?>().apply {
            (cyrizoConcierge.getCyrizoViewProviders() ?: emptyList())
                    .forEach { this.add(it.getContentType()) }
        }

        Logger.d("Category: $category, returning LivePagedList")

        return LivePagedListBuilder(
                BaseTemplateDataSource
                        .getFactory(category.name, contentRepository, modelConverter) { contentDataSource = it },
                config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<BaseTemplate>() {
                    // A server request is sent only if requestContent finds no ContentResult held.
                    override fun onZeroItemsLoaded() {
                        //called when nothing is in the local DB, bootstrap now
                        Logger.d("onZeroItemsLoaded()")

                        requestContent()
                    }

                    // Does nothing if no ContentResult exists yet or the server has already
                    // reported that all items are loaded.
                    override fun onItemAtEndLoaded(itemAtEnd: BaseTemplate) {
                        Logger.d("Category: ${category.toString()}, onItemAtEndLoaded() ")

                        if (!loadedAll) {
                            contentResult?.getMore(this@CategoryViewModel)
                        }
                    }
                })
                .build()
                .apply {
                    // Runs on every local delivery. Only the first one after a server success
                    // invalidates, so content stored by that reply gets picked up; gotLocal then
                    // blocks further invalidations here.
                    observeForever {
                        Logger.d("Category: $category, got local data, loadedContent = $loadedAll gotLocal = $gotLocal")

                        if (loadedContent && !gotLocal) {
                            contentDataSource?.invalidate()
                        }
                        gotLocal = true
                    }
                }
    }

    fun isNoData(): LiveData<Boolean> {
        return noData
    }

    /**
     * Connectivity and usage-limit failures unauthenticate without logging out. The pending
     * refresh listener still runs, so a pull-to-refresh spinner can end on failure too.
     */
    override fun onException(exception: CyrizoException) {
        Logger.exception(CategoryViewModel::class.java.simpleName, exception)

        if (exception is NotConnectedException || exception is APIUsageExceededException) {
            cyrizoConcierge.unauthenticateWithoutLogout(exception)
        }

        onRefreshFinishedCallback?.invoke()
        onRefreshFinishedCallback = null

        // Opted-out users get no error message.
        if (exception !is UserOptedOutException) {
            feedErrorDisplayer?.onError(resourceProvider.getString(R.string.cyrizo_con_generic_error))
        }

        // Reset so that a failure is not shown as an empty category.
        noData.value = false
    }

    override fun onLoadedAllItems() {
        loadedAll = true
    }

    /**
     * Events are queued only while the viewer is running, which is between a visible call to
     * visibilityChange and the next stop.
     */
    fun onScroll(visibleItems: List<BaseTemplate>) {
        if (contentViewer.isRunning()) {
            contentViewer.queueVisibilityEvent(ContentViewer.VisibilityEvent(visibleItems))
        }
    }

    /**
     * If local data has not been delivered yet, the invalidation is left to the observer in
     * getFeedContent, which sees loadedContent set here.
     */
    override fun onSuccess(items: ArrayList<Content>, pagination: Pagination) {
        Logger.d("Category: $category, onSuccess() items count: ${items.size}")

        onRefreshFinishedCallback?.invoke()
        onRefreshFinishedCallback = null

        loadedContent = true

        if (gotLocal) {
            Logger.d("Category: $category, gotLocal = true, invalidating content data source")
            contentDataSource?.invalidate()
        }

        //only checks whether the server returned any items at all
        noData.value = items.size == 0
    }


    /**
     * More of a pull to refresh rather than actual refresh
     */
    fun refresh(refreshResultListener: () -> Unit = {}) {
        // Clearing contentResult lets requestContent issue a fresh first-page query, and clearing
        // loadedAll lets end-of-list paging resume.
        loadedAll = false
        contentResult = null
        requestContent()
        onRefreshFinishedCallback = refreshResultListener
    }

    fun setFeedErrorDisplayer(feedErrorDisplayer: FeedErrorDisplayer) {
        this.feedErrorDisplayer = feedErrorDisplayer
    }

    fun visibilityChange(visible: Boolean, visibleItems: List<BaseTemplate>? = null) {
        // Only a change in visibility starts or stops the viewer. Becoming visible with null items
        // stops it and records nothing.
        if (visible != lastVisibility) {
            // Storing false when items are null means a later visible call with items still counts
            // as a change and starts the viewer.
            lastVisibility = visible && visibleItems != null

            if (visible && visibleItems != null) {
                //a fresh scope each time, since the viewer stops (and cancels) the previous one
                contentViewer.start(CoroutineScope(Dispatchers.IO))
                // Starts tracking with the items visible at this moment instead of waiting for the
                // first scroll.
                contentViewer.queueVisibilityEvent(ContentViewer.VisibilityEvent(visibleItems))
            } else {
                contentViewer.stop()
            }
        }
    }

    /**
     * Receives the generic error string when a server request fails for any reason other than the
     * user opting out.
     */
    interface FeedErrorDisplayer {
        fun onError(err: String)
    }
}
