/*
 * Keeps per-key lists of string values in the local preferences table and in the inherited
 * preference store, and keeps the two in step. Writes change the local table first, reread every
 * id stored for the key, and send that full list through update. A failed status undoes the local
 * change. Most database work runs on a fresh single-thread executor, and results are posted
 * through the handler; when the handler is null those callbacks are skipped. reset reads the list
 * through getStringList and replaces the local rows with it.
 */
package com.cyrizo.internal.models.preferences;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.Preference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class CyrizoFavourite extends CyrizoPreferences {
    /**
     * Callbacks are posted to the looper that the given handler belongs to.
     */
    public CyrizoFavourite(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * Delivers callbacks on the main thread.
     */
    public CyrizoFavourite(Context context) {
        super(context, new Handler(Looper.getMainLooper()));
    }

    /**
     * Synchronous check that at least one row matches the exact key and value; the add and remove
     * methods call it only from their executor threads.
     */
    private boolean containsDB(final String key, final String value) {
        return CommonsDatabase.getDatabase(getContext()).preferenceDAO().getIdsByKeyAndValue(key, value).size() > 0;
    }

    /**
     * Asynchronous form: queries on a new executor and posts true when any row matches; a null
     * callback skips the query.
     */
    public void containsDB(final String key, final String value, @NonNull final ObjectResultCallback<Boolean> callback) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    List<String> ids = CommonsDatabase.getDatabase(getContext()).preferenceDAO().getIdsByKeyAndValue(key, value);
                    if (getHandler() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(ids.size() > 0);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shared write path for both add overloads, running on their executor thread. It inserts the
     * new rows, reads back every id stored for the key, and passes them to update as a JSONArray,
     * so the whole list is sent rather than only the additions.
     */
    private void save(String key, List<Preference> preferencesToBeSaved, BasicResultCallback callback) {
        CommonsDatabase.getDatabase(getContext()).preferenceDAO().insert(preferencesToBeSaved);
        List<String> ids = CommonsDatabase.getDatabase(getContext()).preferenceDAO().getIdsByKey(key);
        JSONArray array = new JSONArray();
        for (String item : ids) {
            array.put(item);
        }
        final Result result = update(key, array);

        // With no handler, a successful write ends here; a failed one still falls through to
        // revert the local rows.
        if (getHandler() == null && result.getStatus() == RequestStatus.COMPLETED) return;

        if (result.getStatus() == RequestStatus.COMPLETED) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            // revert
            for (Preference preference: preferencesToBeSaved) {
                // Deletes only the pairs this call tried to add, which the callers have already
                // filtered to pairs not stored before, so earlier rows survive the rollback.
                CommonsDatabase.getDatabase(getContext()).preferenceDAO().deleteByKeyAndValue(key, preference.getValue());
            }

            if (getHandler() != null) getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onException(result.getException());
                    }
                }
            });
        }
    }

    /**
     * Adds one value under a key; a pair that is already stored counts as success without calling
     * update.
     */
    public void add(final String key, final String value, final BasicResultCallback callback) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (containsDB(key, value)) {
                    if (getHandler() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    }

                    return;
                }

                List<Preference> preferencesToBeSaved = new ArrayList<>();
                preferencesToBeSaved.add(new Preference(key, value));

                save(key, preferencesToBeSaved, callback);
            }
        });
    }

    /**
     * Adds several values and skips pairs already stored; for example, values a, b, c with a
     * already stored inserts only b and c, then sends a, b, c through update.
     */
    public void add(final String key, final List<String> values, final BasicResultCallback callback, final boolean overrideLocalStorage) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Preference> preferencesToBeSaved = new ArrayList<>();

                for (String value: values) {
                    if (!containsDB(key, value)) {
                        preferencesToBeSaved.add(new Preference(key, value));
                    }
                }

                // we don't need to override the current local storage or
                // the list has already saved locally and nothing to override
                if (!overrideLocalStorage && preferencesToBeSaved.isEmpty()) {
                    // Reached when nothing new is stored and no override is asked for, so success
                    // is reported without contacting update.
                    if (getHandler() != null && callback != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                    return;
                }

                // With overrideLocalStorage true, an empty list still reaches save, which then
                // resends the ids already stored for the key.
                save(key, preferencesToBeSaved, callback);
            }
        });
    }

    /**
     * Clears remotely first by writing an empty list through putStringList. The local rows for the
     * key are deleted only after that succeeds, so a failure leaves local data untouched.
     */
    public void clear(final String key, final BasicResultCallback callback) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                putStringList(key, new ArrayList<>(), new BasicResultCallback() {
                    @Override
                    public void onException(final CyrizoException exception) {
                        if (callback != null && getHandler() != null) {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onException(exception);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Runs on whatever thread putStringList uses for its success callback.
                        CommonsDatabase.getDatabase(getContext()).preferenceDAO().deleteByPrefKey(key);

                        if (callback != null && getHandler() != null) {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the ids stored locally for the key, read on a background thread and posted through
     * the handler; a null callback skips the query.
     */
    public void getFromDB(final String key, @NonNull final ObjectResultCallback<List<String>> callback) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    List<String> ids = CommonsDatabase.getDatabase(getContext()).preferenceDAO().getIdsByKey(key);
                    if (getHandler() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(ids);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Delegates directly to getStringList and leaves the local table unchanged.
     */
    public void getFromServer(final String key, @NonNull final ObjectResultCallback<ArrayList<String>> callback) {
        getStringList(key, callback);
    }

    /**
     * Mirrors add: a pair that is not stored counts as success. Otherwise the row is deleted, the
     * remaining ids are sent through update, and the row is reinserted if that fails.
     */
    public void remove(final String key, final String value, final BasicResultCallback callback) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!containsDB(key, value)) {
                    if (getHandler() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    }

                    return;
                }

                CommonsDatabase.getDatabase(getContext()).preferenceDAO().deleteByKeyAndValue(key, value);
                List<String> ids = CommonsDatabase.getDatabase(getContext()).preferenceDAO().getIdsByKey(key);
                JSONArray array = new JSONArray();
                for (String item : ids) {
                    array.put(item);
                }
                // The qualified call reaches the outer class's update from inside the anonymous
                // Runnable.
                final Result result = CyrizoFavourite.this.update(key, array);
                // Skips callbacks only when there is no handler and the update completed; a failed
                // update always reaches the revert below.
                if (getHandler() != null || result.getStatus() != RequestStatus.COMPLETED) {
                    if (result.getStatus() == RequestStatus.COMPLETED) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    } else {
                        // revert on failure
                        final Preference preference = new Preference(key, value);
                        // Restores the single deleted pair so the local rows return to their state
                        // before this call.
                        CommonsDatabase.getDatabase(getContext()).preferenceDAO().insert(preference);

                        if (getHandler() != null) getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onException(result.getException());
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Replaces the local rows for the key with the list from getStringList. On success it deletes
     * the key's rows, inserts each returned item and posts the same list. On failure the local
     * rows stay unchanged and the exception is posted.
     */
    public void reset(final String key, final ObjectResultCallback<ArrayList<String>> callback) {
        getStringList(key, new ObjectResultCallback<ArrayList<String>>() {
            @Override
            public void onException(final CyrizoException exception) {
                if (callback != null && getHandler() != null) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(exception);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final ArrayList<String> items) {
                // Moves the database writes off the thread that delivered getStringList's result.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Deleting before inserting drops local values that are missing from the
                        // fetched list; for example, local a, b with fetched b, c leaves b, c.
                        CommonsDatabase.getDatabase(getContext()).preferenceDAO().deleteByPrefKey(key);
                        ArrayList<Preference> preferencesToBeSaved = new ArrayList<>();
                        for (String item : items) {
                            preferencesToBeSaved.add(new Preference(key, item));
                        }

                        CommonsDatabase.getDatabase(getContext()).preferenceDAO().insert(preferencesToBeSaved);

                        // Both the callback and the handler must be present for the list to be
                        // delivered.
                        if (callback != null && getHandler() != null) {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(items);
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
