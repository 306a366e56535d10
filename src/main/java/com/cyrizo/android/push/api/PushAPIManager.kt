/*
 * Wraps the push notification endpoint and keeps a local table of cached notification ids in step
 * with it. Both calls start a coroutine on the IO dispatcher, run a FlyAway request and any
 * database work there, and then report to the optional callback from a new Main-dispatcher
 * coroutine. delete removes one notification remotely and drops its cached id. get fetches one
 * page, refreshes the cached ids within the caching limit, converts the items to Push, and returns
 * them with the page's pagination.
 */
package com.cyrizo.android.push.api

import android.content.Context
import com.cyrizo.android.push.db.converters.PushDataToPushConverter
import com.cyrizo.android.push.deserializations.DeserializePushNotificationV2
import com.cyrizo.android.push.models.PushData
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.android.push.utils.PushQueryParameters
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.internal.db.CommonsDatabase
import com.cyrizo.internal.db.models.CachingEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushAPIManager {

    /**
     * Both requests use this endpoint path.
     */
    internal val API = "/push/notifications"

    @JvmStatic
    fun delete(id: String, context: Context, callback: BasicResultCallback? = null) = CoroutineScope(Dispatchers.IO).launch {
            val res = FlyAway.delete(context, API, "Push.delete", id)
            // The cached id is removed only after the server confirms the delete, so a failed
            // request leaves the cache as it was.
            if (res.status == RequestStatus.COMPLETED) {
                CommonsDatabase.getDatabase(context)
                    .cachingEntryDAO()
                    .deleteByCachingKeyAndValue(
                        "com.cyrizo.caching.push.NOTIFICATIONS",
                        id
                    )
            }
            CoroutineScope(Dispatchers.Main).launch {
                with(res) {
                    when (status) {
                        // NOT_FOUND is reported as success just like COMPLETED, but the cache row
                        // is not touched in that case.
                        RequestStatus.NOT_FOUND, RequestStatus.COMPLETED -> {
                            callback?.onSuccess()
                        }
                        else -> {
                            callback?.onException(exception)
                        }
                    }
                }
            }
        }

    @JvmStatic
    fun get(context: Context,
            params: PushQueryParameters,
            callback: PagedResultCallback<Push>?) = CoroutineScope(Dispatchers.IO).launch {
            try {
                val deserializers = DeserializePushNotificationV2()
                val res = FlyAway.get(
                    context,
                    API,
                    params,
                    DeserializePagedResponse(deserializers),
                    "Push.get"
                )
                if (res.status == RequestStatus.COMPLETED) {
                    // On later pages this stays empty, so the old entries are kept and the new ids
                    // are added after them.
                    var cachedList : Collection<String> = emptyList()
                    // Cached ids are only read for the first page (no offset or offset "0").
                    if(params.queryParams["offset"].isNullOrEmpty() || (params.queryParams["offset"] as ArrayList<String>?)?.get(0) == "0") {
                        if(params.cachingKey != null) {
                            cachedList = CommonsDatabase.getDatabase(context).cachingEntryDAO().getUniqueIdsByCachingKey(params.cachingKey)
                        }
                    }
                    // Caps caching at cachingLimit counted across pages: with limit 50, offset 40
                    // and 20 items, 50 < 60 gives 10; with limit 100, offset 0 and 20 items, all
                    // 20 are cached. When the offset is at or past the limit, the value is zero or
                    // negative and nothing is cached.
                    val updatedCacheSize = if(params.cachingLimit < (res.result.items.size + res.result.pagination.offset))  (params.cachingLimit - res.result.pagination.offset).toInt() else res.result.items.size
                    if(params.cachingKey != null && updatedCacheSize > 0) {
                        val entities = mutableListOf<CachingEntry>()
                        val filteredItems = kotlin.run {
                            val returnList = mutableListOf<PushData>()
                            // The loop stops at updatedCacheSize, so only the first
                            // updatedCacheSize items are added to the cache.
                            for((idx,it) in res.result.items.withIndex()) {
                                if(idx >= updatedCacheSize)
                                    break
                                returnList.add(it)
                                entities += CachingEntry(
                                    "com.cyrizo.caching.push.NOTIFICATIONS",
                                    it.id
                                )
                            }
                            returnList
                        }
                        // The existing entries under params.cachingKey are cleared only when the
                        // first page found some, so the first page replaces the cache instead of
                        // adding to it.
                        if(cachedList.isNotEmpty()) {
                            CommonsDatabase.getDatabase(context).cachingEntryDAO().deleteAllByCachingKey(params.cachingKey)
                        }
                        CommonsDatabase.getDatabase(context).cachingEntryDAO().insert(entities)
                    }

                    if (res.result != null) {
                        val list = arrayListOf<Push>()
                        res.result.items.forEach {
                            // Items the converter returns null for are skipped, so the list can be
                            // shorter than the page, while the pagination still describes the full
                            // page.
                            PushDataToPushConverter.convertPushDataToPush(it)?.let {
                                list.add(it)
                            }
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            callback?.onSuccess(list, res.result.pagination)
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback?.onException(res.exception)
                    }
                }
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    callback?.onException(CyrizoException(e))
                }
            }
        }
}
