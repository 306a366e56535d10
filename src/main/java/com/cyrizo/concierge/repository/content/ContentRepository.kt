/*
 * Serves content records from two sources: a local content table reached through cache entries
 * stored under a cache id, and a content getter that loads pages and reports them through a
 * callback. Cache lookups first fetch the entries for the key and turn them into content ids. They
 * then query the table by those ids and the requested types. One getContent overload narrows each
 * delivered page to supported types, while the other passes the callback straight through. A
 * registered view provider may swap a content row for the result of comparing it with its cached
 * copy.
 */
package com.cyrizo.concierge.repository.content

import android.database.DatabaseUtils
import annotations.ViewProviderSpecified
import com.cyrizo.android.kernel.db.dao.ContentDao
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.android.kernel.models.results.ContentResult
import com.cyrizo.android.kernel.utilities.ContentParameters
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.models.internal.Pagination
import com.cyrizo.concierge.repository.ModelConverter
import com.cyrizo.internal.db.CachingEntryDAO
import androidx.sqlite.db.SimpleSQLiteQuery

const val CACHE_IDENTIFIER = "cached"

internal class ContentRepository(
    private val contentGetter: ContentGetter,
    private val contentDao: ContentDao,
    private val cachingEntryDao: CachingEntryDAO
) {
    private fun getCountQuery(
        including: List<String>,
        includingType: List<String>
    ): SimpleSQLiteQuery {
        // Counts rows whose id and type both appear in the given lists; joinListToString quotes
        // each value before it is placed in the SQL text.
        return SimpleSQLiteQuery("SELECT COUNT(*) FROM content WHERE id IN ${including.joinListToString()} AND type IN ${includingType.joinListToString()}", null)
    }

    private fun getQuery(
        including: List<String>,
        includingType: List<String>,
        limit: Int,
        offset: Int
    ): SimpleSQLiteQuery {
        return SimpleSQLiteQuery("SELECT * FROM content WHERE id IN ${including.joinListToString()} AND type IN ${includingType.joinListToString()} LIMIT $limit OFFSET $offset", null)
    }

    private fun List<String>.joinListToString(): String {
        // Each element is escaped as a SQL string literal, and the results are joined inside
        // parentheses, so ["a", "b"] becomes ('a','b').
        return this.joinToString(",", "(", ")") { DatabaseUtils.sqlEscapeString(it) }
    }

    fun getByCacheId(
        cacheId: String,
        includingType: List<String>,
        limit: Int,
        offset: Int
    ): List<Content> {
        data class ContentWrapper(
            val sequence: Int,
            val content: Content
        )

        val byKey = cachingEntryDao.getByKey(cacheId)

        // Get array of ids only
        val ids = byKey.map {
            it.contentId
        }

        // Sort list by "sequence" field; content without a caching entry is dropped
        val content = contentDao.getRaw(ids, includingType, limit, offset).mapNotNull { content ->
            byKey.find { it.contentId == content.id }?.let { ContentWrapper(it.sequence, content) }
        }.sortedBy { it.sequence }.map { it.content }

        return content
    }

    fun getByCacheIdCount(cacheId: String, includingType: List<String>): Long {
        val byKey = cachingEntryDao.getByKey(cacheId)

        // Get array of ids only
        val ids = byKey.map {
            it.contentId
        }

        // The count covers only ids referenced by entries for this cache id, and only types listed
        // in includingType.
        return contentDao.getCountRaw(ids, includingType)
    }

    fun getContent(
        contentParameters: ContentParameters,
        supportedContentTypes: Set<String>,
        pagedResultCallback: PagedResultCallback<Content>
    ): ContentResult {
        return contentGetter.getContent(contentParameters, object : PagedResultCallback<Content> {
            override fun onException(exception: CyrizoException) {
                pagedResultCallback.onException(exception)
            }

            override fun onLoadedAllItems() {
                pagedResultCallback.onLoadedAllItems()
            }

            override fun onSuccess(items: ArrayList<Content>, pagination: Pagination) {
                // Pagination is forwarded unchanged, so it describes the page as it was before
                // type filtering.
                pagedResultCallback.onSuccess(items.filterTo(ArrayList()) { supportedContentTypes.contains(it.type) }, pagination)
            }
        })
    }

    @ViewProviderSpecified
    fun getViewProviderSpecifiedContent(
        contentTableEntry: Content,
        modelConverter: ModelConverter
    ): Content {
        var item = contentTableEntry
        // The view provider chooses between the cached copy and the current entry
        modelConverter.getRegisteredViewProvider(contentTableEntry.type)?.apply {
            if (shouldCompareContent()) {
                getContentToBindAndRender(
                    contentDao.getById(contentTableEntry.id.plus("-$CACHE_IDENTIFIER")),
                    contentTableEntry
                )?.let { newContent -> item = newContent }
            }
            return item
        }
        return item
    }

    fun getContent(contentParameters: ContentParameters, pagedResultCallback: PagedResultCallback<Content>): ContentResult {
        return contentGetter.getContent(contentParameters, pagedResultCallback)
    }
}
