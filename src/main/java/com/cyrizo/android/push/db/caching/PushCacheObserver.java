package com.cyrizo.android.push.db.caching;

import android.content.Context;

import com.cyrizo.android.push.db.PushDatabase;
import com.cyrizo.android.push.models.Push;
import com.cyrizo.commons.library.caching.CyrizoUIListObserver;

import java.util.List;

/**
 * A simple UI cache observer for push data.
 *
 * @see CyrizoUIListObserver
 */
@Deprecated
public class PushCacheObserver extends CyrizoUIListObserver<Push> {
    /**
     * Holds the one shared observer that observe hands out until remove clears it.
     */
    private static PushCacheObserver INSTANCE;

    private PushCacheObserver(final Context context) {
        super(context);
    }

    @Deprecated
    public static PushCacheObserver observe(Context context){
        if(INSTANCE == null){
            // The first caller's application context is kept for the life of the instance, so no
            // Activity is held. Contexts passed on later calls are ignored.
            INSTANCE = new PushCacheObserver(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Deprecated
    public void add(DataChanged<Push> listener) {
        // Every listener is registered under this one fixed cache key.
        super.add("com.cyrizo.caching.push.NOTIFICATIONS", listener);
    }

    @Override
    @Deprecated
    public void onLoad(List<String> cachingIds) {
        // Swaps in a live query over only the cached rows whose ids are in cachingIds.
        setItems(PushDatabase
                .getDatabase(getContext())
                .pushDao()
                .getLiveByCacheIds(cachingIds)
        );
    }

    @Override
    @Deprecated
    public void remove() {
        super.remove();

        // The shared instance is dropped only when data exists and hasObservers() is false. The next observe
        // call then builds a fresh observer.
        if(getData() != null && !getData().hasObservers())
            INSTANCE = null;
    }
}
