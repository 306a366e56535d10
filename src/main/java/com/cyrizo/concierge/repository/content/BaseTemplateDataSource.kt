/*
 * Serves a paged list of BaseTemplate items for one cache id by reading stored content from
 * ContentRepository in offset and limit slices and converting each item through ModelConverter.
 * The initial load counts the matching content, lets PositionalDataSource choose a start and a
 * size, then fetches that slice. Later range loads fetch slices directly. Both paths share one
 * query that drops items that fail conversion. Both also limit content types to those the
 * converter supports, minus an exclude list.
 */
package com.cyrizo.concierge.repository.content

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.repository.ModelConverter

class BaseTemplateDataSource internal constructor(
    private val cacheId: String,
    private val contentRepository: ContentRepository,
    private val modelConverter: ModelConverter
) : PositionalDataSource<BaseTemplate>() {
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<BaseTemplate>) {
        // The count uses the same type filter as the query, so the total covers the same rows the
        // slices are read from.
        val totalCount = contentRepository.getByCacheIdCount(cacheId, getSupportedTypeList()).toInt()
        val position = PositionalDataSource.computeInitialLoadPosition(params, totalCount)
        // The size is clamped to the items left, so with totalCount 10 and position 8 at most 2
        // items are loaded.
        val loadSize = PositionalDataSource.computeInitialLoadSize(params, position, totalCount)
        Logger.d("Category: $cacheId, loadInitial() startPos: $position, totalCount: $totalCount, loadSize: $loadSize")
        val list = query(position, loadSize)

        // The list can come back shorter than loadSize when some content fails conversion and is
        // dropped. The list then ends after the items that did convert, as tiling takes a short
        // page only at the end.
        if (list.size == loadSize) {
            // startPosition is simply the requested start position
            callback.onResult(list, position, totalCount)
        } else {
            Logger.d("Category: $cacheId, dropped ${loadSize - list.size} items in initial load")
            // short result, report it as the end of the list
            callback.onResult(list, position, position + list.size)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<BaseTemplate>) {
        Logger.d("Category: $cacheId, loadRange() start: ${params.startPosition} size: ${params.loadSize}")
        // Items that fail conversion are dropped here as well, so the list may hold fewer than
        // loadSize items.
        val list = query(params.startPosition, params.loadSize)
        callback.onResult(list)

    }

    companion object {
        /**
         * These types are removed from the supported types for both the count and the query, so
         * such content never appears in the list.
         */
        val excludeList = listOf(
            "SurveyQuestions",
            "ctn-cyrizo-concierge-onboarding"
        )

        /**
         * Each create() builds a new source with the same arguments and passes it to onCreate
         * before returning it, so the caller receives every instance the paging library makes.
         */
        internal fun getFactory(cacheId: String, contentRepository: ContentRepository, modelConverter: ModelConverter, onCreate: (dataSource: DataSource<Int, BaseTemplate>) -> Unit): DataSource.Factory<Int, BaseTemplate> {
            return object : DataSource.Factory<Int, BaseTemplate>() {
                override fun create(): DataSource<Int, BaseTemplate> {
                    return BaseTemplateDataSource(cacheId, contentRepository, modelConverter).also { onCreate.invoke(it) }
                }
            }
        }
    }

    /**
     * The query fetches loadSize rows from offset position, resolves each through
     * getViewProviderSpecifiedContent, converts it, and skips any null conversion result.
     */
    private val query: (Int, Int) -> List<BaseTemplate> = { position, loadSize ->
        val result = contentRepository.getByCacheId(cacheId, getSupportedTypeList(), loadSize, position)
        Logger.d("limit: $loadSize, offset: $position, got content: $result")
        result.asSequence()
            .map { contentRepository.getViewProviderSpecifiedContent(it, modelConverter) }
            .map {
                val baseTemplate = modelConverter.contentToBaseTemplate(it)
                Logger.d("basetemplate mapped: ${baseTemplate?.content?.id}")
                baseTemplate
            }
            .filterNotNull()
            .toList()
    }

    /**
     * This list is rebuilt on every call from the converter's current supported types.
     */
    private fun getSupportedTypeList(): List<String> = modelConverter.getSupportedTypes().filterNot { excludeList.contains(it) }

}
