/*
 * Background WorkManager job that warms local caches by fetching category settings remotely, then
 * requesting a general content page and one page for each leading category. doWork builds the
 * category and content repositories from their databases and getters. Every content request goes
 * through loadContentPage with the same paging and caching parameters.
 */
package com.cyrizo.concierge.services

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.utilities.ContentParameters
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.internal.Pagination
import com.cyrizo.concierge.R
import com.cyrizo.concierge.models.CategorySettings
import com.cyrizo.concierge.repository.ProjectSettingsGetter
import com.cyrizo.concierge.repository.category.CategoryDatabase
import com.cyrizo.concierge.repository.category.CategorySettingsRepository
import com.cyrizo.concierge.repository.content.ContentGetter
import com.cyrizo.concierge.repository.content.ContentRepository
import com.cyrizo.internal.db.CommonsDatabase
import kotlin.math.min

internal class PreloadingWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        /**
         * Caps how many categories get their own labeled page; with ten categories, only the first
         * five are requested.
         */
        const val MAX_CATEGORY_PRELOAD = 5
    }

    /**
     * Requests one content page with paging values 20 and 0, cached under the cyrizo_con_cache_key
     * string, with rich text on; the callback only logs, so nothing is returned to the caller.
     */
    private fun loadContentPage(label: String? = null, contentRepository: ContentRepository) {
        val parameter = ContentParameters.Builder().setPaging(
            20L, 0L
        ).setCaching(applicationContext.getString(R.string.cyrizo_con_cache_key), 20)
            .apply {
                // A null label leaves the request unfiltered, which doWork uses for the general
                // page.
                label?.let {
                    setLabels(label)
                }
            }
            .setRichTextContent(true)
            .build()

        contentRepository.getContent(parameter, object : PagedResultCallback<Content> {
            override fun onLoadedAllItems() {}

            override fun onException(exception: CyrizoException) {
                Logger.d("PreloadingWorker: Error preloading content for label: $label")
            }

            override fun onSuccess(items: ArrayList<Content>, pagination: Pagination) {
                Logger.d("PreloadingWorker: Successfully preloaded content for label: $label")
            }

        })
    }


    override fun doWork(): Result {
        Logger.d("PreloadingWorker: Preloading worker running")
        // Fails the job before any network call if the category database cannot be obtained.
        val categoryDao = CategoryDatabase.getInstance(applicationContext)?.categoryDao() ?: return Result.failure()

        val categorySettingsGetter = ProjectSettingsGetter(applicationContext)
        val categorySettingsRepository = CategorySettingsRepository(categoryDao, categorySettingsGetter)

        val contentGetter = ContentGetter(applicationContext)
        val contentDao = KernelDatabase.getDatabase(applicationContext).contentDao()
        val cachingEntryDao = CommonsDatabase.getDatabase(applicationContext).cachingEntryDAO()

        val contentRepository = ContentRepository(contentGetter, contentDao, cachingEntryDao)

        categorySettingsRepository.getCategorySettingsRemote(object :
            ObjectResultCallback<CategorySettings> {
            override fun onException(exception: CyrizoException) {
                Logger.d("PreloadingWorker: Error preloading categories")
            }

            override fun onSuccess(item: CategorySettings) {
                Logger.d("PreloadingWorker: Successfully preloaded categories: ${item.categories}")

                // The unlabeled page is requested first, before any per-category page.
                loadContentPage(contentRepository = contentRepository)

                // Takes the first min(5, size) categories: 8 categories yield 5 calls, 3 yield 3,
                // and an empty list skips the loop, so 1 + min(5, n) pages are requested in all.
                for (category in item.categories.subList(
                    0,
                    min(MAX_CATEGORY_PRELOAD, item.categories.size)
                )) {
                    loadContentPage(category.name, contentRepository)
                }
            }

        })

        // The result does not depend on what the callbacks report; their errors are only logged.
        return Result.success()
    }
}
