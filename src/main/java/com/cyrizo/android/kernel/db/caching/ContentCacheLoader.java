/*
 * Serves cached Content for an Activity. The get overloads pass a caching key, an optional limit
 * and a callback to the inherited getList, then return this. The load overrides fetch the Content
 * rows by id from KernelDatabase.
 */
package com.cyrizo.android.kernel.db.caching;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cyrizo.android.kernel.db.KernelDatabase;
import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.commons.library.caching.CyrizoCacheLoader;

import java.util.List;

public class ContentCacheLoader extends CyrizoCacheLoader<Content> {

    public ContentCacheLoader(Activity activity) {
        super(activity);
    }

    public ContentCacheLoader get(
        @NonNull String cachingKey,
        CacheListLoader<Content> callback
    ) {
        super.getList(cachingKey, callback);
        return this;
    }

    public ContentCacheLoader get(
            @NonNull String cachingKey,
            int limit,
            CacheListLoader<Content> callback
    ) {
        super.getList(cachingKey, limit, callback);
        return this;
    }

    @Override
    public List<Content> load(List<String> cachedIds, int totalLoadableNodes) {
        // Rows come back in SQLite's order, capped at totalLoadableNodes, and ids with no row are
        // simply absent.
        return KernelDatabase.getDatabase(getContext()).contentDao().getByIdList(cachedIds, totalLoadableNodes);
    }

    @Override
    public Content load(String cachedId) {
        return KernelDatabase.getDatabase(getContext()).contentDao().getById(cachedId);
    }
}
