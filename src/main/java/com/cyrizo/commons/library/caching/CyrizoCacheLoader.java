package com.cyrizo.commons.library.caching;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.CachingEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

/**
 * <p>Generic class that helps fetch data from CommonsDatabase in Background. Notifies results using {@link
 * CacheListLoader} or {@link CacheObjectLoader} in UI thread.
 * <p><b>Override</b> {@link #load(List, int)} method to properly retrieve a list of class of
 * interest.</p> <p><b>Override</b> {@link #load(String)} method to properly retrieve a class of interest.</p>
 * <p>The content resolving is done in the background to prevent UI lag.</p>
 *
 * @param <T> This refers to the model's class. Example, <i>{@link
 *            com.cyrizo.commons.library.models.User}</i> For User
 */
public abstract class CyrizoCacheLoader<T> {

    /**
     * Exactly one of activity and context is set, depending on which constructor ran. getItem and
     * getList pick the task variant by checking whether activity is null.
     */
    private Activity activity;
    private Context context;
    /**
     * Holds only the most recently started task. Each getItem or getList call replaces it, so
     * cancel() reaches only the latest one.
     */
    private AsyncTask task;

    /**
     * Constructor for the class. Callbacks are only delivered while the {@link Activity} is still referenced.
     *
     * @param activity    {@link Activity} of the context.
     */
    public CyrizoCacheLoader(@NonNull final Activity activity) {
        this.activity = activity;
    }

    /**
     * @param context {@link Context} of the application.
     */
    @Deprecated
    public CyrizoCacheLoader(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Cancels this task only if the task is currently running.
     */
    public void cancel() {
        // Before the first getItem or getList call, task is null and nothing happens. A task that
        // is still pending or already finished is left alone.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

    /**
     * The method to override that handles loading the object based on id. The item can be from any location. Example:
     * local storage, content service.
     *
     * @param id id of the object.
     * @return T The object which should be loaded, or null if it was not found.
     */
    public abstract T load(String id);

    /**
     * The method to override that handles loading the list of objects of type T, wanted by the developer.
     *
     * @param cachedIds Contains all the ids.
     * @param limit     The amount to display.
     * @return Returns the new list back to the API to be displayed.
     */
    public abstract List<T> load(List<String> cachedIds, int limit);

    /**
     * Generic method that will find a item of type T based on a specific id, using {@link #load(String)} in the
     * background.
     *
     * @param id {@link String} of the id of the item.
     * @param callback  {@link CacheObjectLoader} Contains the result of type {@link T}
     */
    public void getItem(@Nullable final String id, final CacheObjectLoader<T> callback) {
        // Without an activity, the task holds no activity reference, and its result is dropped
        // only if the task was cancelled.
        if (activity == null){
            task = new GetCachedObject(callback).execute(id);
        }
        else{
            task = new GetCachedObject(activity, callback).execute(id);
        }
    }

    /**
     * Generic method that will find a list of type T based on a specific key, using {@link #load(List, int)} in the
     * background.
     *
     * @param cachingKey {@link String} key under which the method should look for in CachingEntry table.
     * @param callback   {@link CacheListLoader} Contains the result of type List<{@link T}>
     */
    public void getList(@NonNull final String cachingKey, final CacheListLoader<T> callback) {
        if (activity == null){
            task = new GetCachedDataList(callback).execute(cachingKey);
        }
        else{
            task = new GetCachedDataList(activity, callback).execute(cachingKey);
        }
    }

    /**
     * Generic method that will find a list of type T based on a specific key, using {@link #load(List, int)} in the
     * background.
     *
     * @param cachingKey {@link String} key under which the method should look for in CachingEntry table.
     * @param limit      {@link Integer} The limit on the amount of items the user wants.
     * @param callback   {@link CacheListLoader} Contains the result of type List<{@link T}>
     */
    public void getList(@NonNull final String cachingKey, final int limit, final CacheListLoader<T> callback) {
        if (activity == null){
            task = new GetCachedDataList(callback, limit).execute(cachingKey);
        }
        else{
            task = new GetCachedDataList(activity, callback, limit).execute(cachingKey);
        }
    }

    /**
     * Returns the activity's application context when built with an activity, otherwise the
     * context given to the deprecated constructor.
     */
    public Context getContext() {
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    // ASYNC TASKS

    /**
     * An AsyncTask for getting single items from storage.
     */
    public class GetCachedObject extends AsyncTask<String, Integer, T> {

        private CacheObjectLoader<T> callback;
        private WeakReference<Activity> mActivityRef;

        public GetCachedObject(CacheObjectLoader<T> callback) {
            this.callback = callback;
        }

        public GetCachedObject(Activity activity, CacheObjectLoader<T> callback) {
            mActivityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public T doInBackground(String... id) {
            // Only the first argument is used. getItem always passes exactly one id, which may be
            // null, as UserCacheLoader does.
            return load(id[0]);
        }

        @Override
        public void onPostExecute(T result) {
            if (callback != null) {
                // Without an activity reference, a cancelled task delivers nothing. With one,
                // delivery depends only on the activity still being reachable through the weak
                // reference, not on cancellation.
                if (mActivityRef == null){
                    if (!isCancelled()){
                        // A null result from load(String) is reported as onNotFound, never as
                        // onLoad(null).
                        if (result != null) {
                            callback.onLoad(result);
                        }
                        else{
                            callback.onNotFound();
                        }
                    }
                }
                else {
                    if (mActivityRef.get() != null) {
                        if (result != null) {
                            callback.onLoad(result);
                        } else {
                            callback.onNotFound();
                        }
                    }
                }
            }
        }
    }

    /**
     * An AsyncTask for getting list items from storage.
     */
    public class GetCachedDataList extends AsyncTask<String, Integer, List<T>> {

        private CacheListLoader<T> callback;
        private WeakReference<Activity> mActivityRef;
        /**
         * -1 means no limit was given. doInBackground replaces it with the number of entries
         * cached under the key, e.g. 5 entries and no limit gives load(ids, 5).
         */
        private int limit = -1;

        public GetCachedDataList(CacheListLoader<T> callback) {
            this.callback = callback;
        }

        public GetCachedDataList(Activity activity, CacheListLoader<T> callback) {
            this.callback = callback;
            mActivityRef = new WeakReference<>(activity);
        }

        public GetCachedDataList(CacheListLoader<T> callback, int limit) {
            this(callback);
            this.limit = limit;
        }

        public GetCachedDataList(Activity activity, CacheListLoader<T> callback, int limit) {
            // Chaining through (callback, limit) sets the callback and limit. The activity
            // reference is set afterwards.
            this(callback, limit);
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public List<T> doInBackground(String... cachingKeys) {
            // Runs on the background thread. Content ids keep the order the DAO returns and are
            // not de-duplicated.
            List<CachingEntry> list = CommonsDatabase.getDatabase(getContext()).cachingEntryDAO().getByKey(cachingKeys[0]);

            List<String> cachedIds = new ArrayList<>();
            for (CachingEntry e : list) {
                cachedIds.add(e.getContentId());
            }

            // This overwrites the field, so the derived limit stays on this task instance.
            if (this.limit == -1) {
                this.limit = list.size();
            }
            return CyrizoCacheLoader.this.load(cachedIds, this.limit);

        }

        @Override
        public void onPostExecute(List<T> result) {
            if (callback != null) {
                if (mActivityRef == null){
                    if (!isCancelled()){
                        if (result != null) {
                            callback.onLoad(result);
                        }
                        else{
                            // A null list from load is delivered as an empty list, so list
                            // callbacks never receive null. Lists have no not-found path.
                            callback.onLoad(new ArrayList<>());
                        }
                    }
                }
                else {
                    if (mActivityRef.get() != null) {
                        if (result != null) {
                            callback.onLoad(result);
                        } else {
                            callback.onLoad(new ArrayList<>());
                        }
                    }
                }
            }
        }
    }

    public interface CacheObjectLoader<T> {
        /**
         * Method thats called on the main UI thread, once the object has been found.
         *
         * @param uiElement {@link T} The object that was found through the passed parameters.
         */
        void onLoad(T uiElement);

        /**
         * Method thats called on the main UI thread, once the object has been found to not exist.
         */
        void onNotFound();
    }

    public interface CacheListLoader<T> {
        /**
         * Method thats called on the main UI thread, with the list of items found.
         *
         * @param arr The list of objects found in {@link CyrizoCacheLoader#load(List, int)}
         */
        void onLoad(List<T> arr);
    }
}
