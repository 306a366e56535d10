/*
 * Builds CategoryViewModel dependencies once per factory from a Context, then hands them to each
 * view model it creates for its fixed category. The content repository reads from the kernel
 * content DAO and the commons caching DAO. One ContentGetter is shared by the repository and the
 * model converter. Every view model this factory creates also shares the same ContentViewer, which
 * records views through content and experience analytics.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.analytics.ContentViewer
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.repository.ModelConverter
import com.cyrizo.concierge.repository.content.ContentGetter
import com.cyrizo.concierge.repository.content.ContentRepository
import com.cyrizo.internal.db.CommonsDatabase

/**
 * The context is used only during construction to open databases and build helpers; only the
 * category and derived objects are kept.
 */
internal class CategoryViewModelFactory(context: Context, cyrizoViewProviderGetter: CyrizoViewProviderGetter,
                                        private val category: Category) : ViewModelProvider.Factory {
    private val contentGetter: ContentGetter = ContentGetter(context)
    private val cyrizoConcierge: CyrizoConcierge = CyrizoConcierge.with(context)
    private val contentRepository: ContentRepository
    private val resourceProvider: ResourceProvider
    private val modelConverter: ModelConverter

    private val contentViewer: ContentViewer

    init {
        val contentDB = KernelDatabase.getDatabase(context)
        val cachingEntryDao = CommonsDatabase.getDatabase(context).cachingEntryDAO()

        contentRepository = ContentRepository(contentGetter,
                contentDB.contentDao(), cachingEntryDao)

        resourceProvider = ResourceProvider(context)
        modelConverter = ModelConverter(contentGetter, cyrizoViewProviderGetter)

        contentViewer = ContentViewer(ContentAnalytics(context), ExperienceContentAnalytics(context))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of CategoryViewModel, such as ViewModel
        // itself. Any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
            CategoryViewModel(category, cyrizoConcierge, contentRepository,
                    contentViewer, resourceProvider, modelConverter) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
