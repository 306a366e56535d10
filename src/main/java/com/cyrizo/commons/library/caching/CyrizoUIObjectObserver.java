package com.cyrizo.commons.library.caching;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cyrizo.commons.library.logging.Logger;

import androidx.arch.core.executor.ArchTaskExecutor;

import androidx.annotation.Nullable;

/**
 * <p>Generic class that helps with encapsulating the logic of listening for object changes</p>
 *
 * @param <T> The type of the object being listened for.
 * @see DataChanged
 */
public abstract class CyrizoUIObjectObserver<T> {
    private final String TAG = "FlyObserver";
    private LiveData<T> item;
    private Observer<T> observer;
    private DataChanged<T> callback;


    /**
     * Sets the callback whose {@link DataChanged#onUpdate(Object)} is called whenever the observed
     * item changes.
     *
     * @param callback {@link DataChanged} Callback defined by the developer to let
     *                 them know that a data change has occurred
     */
    public void add(DataChanged<T> callback) {
        // May be called before or after setItem. The observer reads this field on every change, so
        // the most recent callback receives updates.
        this.callback = callback;
    }

    @Nullable
    public LiveData<T> getData() {
        return item;
    }

    /**
     * Sets the live data to observe and attaches an observer to it on the main thread.
     *
     * @param item {@link LiveData} of the cached item.
     */
    public void setItem(LiveData<T> item) {
        final LiveData<T> previousItem = this.item;
        final Observer<T> previousObserver = observer;
        this.item = item;
        observer = data -> {
            if (callback != null) {
                callback.onUpdate(data);
            }
        };

        Logger.appendTag(TAG).d("Successfully set an observer.");

        // Posted to the main looper so setItem can be called from any thread. The observer is only
        // attached if it is still the current one when the post runs.
        final Observer<T> current = observer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (previousItem != null && previousObserver != null) {
                previousItem.removeObserver(previousObserver);
            }
            if (observer == current) {
                item.observeForever(current);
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

            // item stays null until setItem has been called.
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

    public interface DataChanged<T> {
        /**
         * This method is called when the observed item changes
         *
         * @param data item that was loaded from the storage
         */
        void onUpdate(@Nullable T data);
    }
}
