package com.cyrizo.commons.library.caching;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.CachingEntry;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

/**
 * <p>Generic class that helps with encapsulating the logic of listening for list changes</p>
 *
 * @param <T> The type of the list items being listened for.
 * @see DataChanged
 */
public abstract class CyrizoUIListObserver<T> {
    private final String TAG = "FlyObserver";
    private final Context context;
    private final List<T> itemsLoaded;

    private LiveData<List<T>> item;
    private Observer<List<T>> observer;
    private DataChanged<T> callback;

    /**
     * @param context {@link Context} of the application.
     */
    public CyrizoUIListObserver(@NonNull final Context context) {
        this.context = context;
        this.itemsLoaded = new ArrayList<>();
    }

    /**
     * Looks up the content ids cached under the given key on a background thread and passes them to
     * {@link #onLoad(List)}. The callback is notified whenever the observed data changes.
     *
     * @param cachingIds {@link String} Caching key of the containing values
     * @param callback   {@link DataChanged} Callback defined by the developer to let them know that a
     *                   data change has occurred.
     */
    public void add(@NonNull final String cachingIds, DataChanged<T> callback) {
        // The callback is stored before the thread starts. The observer built in setItems reads
        // this field when data arrives, so the latest add() call receives updates.
        this.callback = callback;
        // A new thread per call keeps the database read off the main thread. As a result, onLoad
        // runs on this worker thread, not the main thread.
        new Thread(() -> {
            List<CachingEntry> dbList = CommonsDatabase.getDatabase(this.context).cachingEntryDAO()
                    .getByKey(cachingIds);

            List<String> cachedIds = new ArrayList<String>();
            for (CachingEntry e : dbList) {
                cachedIds.add(e.getContentId());
            }

            // An unknown key gives an empty id list, which is still passed to onLoad.
            onLoad(cachedIds);
        }).start();
    }

    /**
     * Gets and returns the context object provided to the constructor.
     *
     * @return {@link Context}
     */
    public Context getContext() {
        return this.context;
    }

    @Nullable
    public LiveData<List<T>> getData() {
        return item;
    }

    /**
     * Sets the live data to observe and attaches an observer to it on the main thread.
     *
     * @param items {@link LiveData} of the cached items.
     */
    public void setItems(@NonNull LiveData<List<T>> items) {
        final LiveData<List<T>> oldItem = this.item;
        final Observer<List<T>> oldObserver = this.observer;
        this.item = items;
        observer = data -> {
            if (callback != null) {
                callback.onLoad(data);
            }
        };

        Logger.appendTag(TAG).d("Successfully set an observer.");

        // Attaching is posted to the main looper, so setItems may be called from the worker thread
        // started by add. The lambda detaches the previous observer and attaches the one set here
        // if it is still the current one.
        final Observer<List<T>> newObserver = observer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (oldItem != null && oldObserver != null) {
                oldItem.removeObserver(oldObserver);
            }
            if (observer == newObserver) {
                items.observeForever(newObserver);
            }
        });
    }

    /**
     * Removes the observer from the current live data and stops listening. Must be called on the main thread.
     */
    @SuppressLint("RestrictedApi")
    public void remove() {
        // Off the main thread, this only logs an error and the observer stays attached.
        if (ArchTaskExecutor.getInstance().isMainThread()) {

            // item stays null until setItems has been called.
            if (item != null && item.hasObservers()) {
                item.removeObserver(observer);
                Logger.appendTag(TAG).d("Successfully removed observer.");
            }
            observer = null;

        } else {
            Logger.appendTag(TAG).e("Cannot invoke removeObserver on a background " +
                    "thread");
        }
    }

    public List<T> getItems() {
        return this.itemsLoaded;
    }

    /**
     * Method loads a live data streams of items based on the cached ids.
     * This method is called when {@link CyrizoUIListObserver#add(String, DataChanged)}  is
     * called.
     *
     * @param cachedIds {@link List<String>} List IDs fetch the live data items based on the
     *                  passing elements.
     */
    public abstract void onLoad(List<String> cachedIds);

    public interface DataChanged<T> {
        /**
         * This method is called when the observed items change.
         *
         * @param items {@link List<T>} List of items that were loaded from the storage
         */
        void onLoad(List<T> items);
    }
}
