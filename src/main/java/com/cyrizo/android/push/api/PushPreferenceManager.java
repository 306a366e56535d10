package com.cyrizo.android.push.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.deserializations.DeserializePushPreferences;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.models.internal.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class provides access to a set of methods which allows to get, set, or clear Push Notification
 * types the end user is subscribed to.
 * 
 * The methods provided in this class perform network calls on a Worker Thread.
 * You don't have to worry about calling these methods on the main thread.
 * 
 * Every method provides a result object to track its progress.
 * 
 * Asynchronous methods:
 * <ul>
 *  <li>{@link #get(Context, ObjectResultCallback)}</li>
 *  <li>{@link #override(Context, ArrayList, BasicResultCallback)}</li>
 *  <li>{@link #subscribe(Context, String, BasicResultCallback)}</li>
 *  <li>{@link #unsubscribe(Context, String, BasicResultCallback)}</li>
 *  <li>{@link #clear(Context, BasicResultCallback)}</li>
 * </ul>
 *
 * <p>
 * By using the PushPreferenceManager to subscribe/unsubscribe to push notification categories,
 * you can reduce the number of methods you may have to implement for Push Categories which require
 * account preferences for users.
 */
public class PushPreferenceManager {
    /**
     * Shared path: get reads, post replaces and delete clears the same preference list.
     */
    public static final String API = "/push/preferences";

    /**
     * Serialises the read-modify-write done by subscribe and unsubscribe.
     */
    private static final Object PREFERENCES_LOCK = new Object();

    /**
     * End-user is no longer subscribed to any push notification types.
     *
     * <p>
     *     <pre>
     *         PushPreferenceManager.clear(context, new BasicResultCallback() {
     *             &#064;Override
     *             public void onComplete() {
     *                 //Success copy
     *             }
     *
     *             &#064;Override
     *             public void onFailure(@NonNull CyrizoException e) {
     *                 //Failure copy
     *             }
     *         });
     *     </pre>
     * </p>
     *
     * @param callback {@link BasicResultCallback}
     * @return {@link BasicResult} which represents the progress of this request.
     */
    public static BasicResult clear(@NonNull final Context context, @NonNull final BasicResultCallback callback){

        // Each call creates its own main-looper handler and a new single-thread executor, and
        // hands both to the result. The request itself runs on that executor.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService basicExecutor = Executors.newSingleThreadExecutor();
        final BasicResult query = new BasicResult(callback, handler, basicExecutor);
        basicExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Delete with no body clears the whole stored list.
                    Result result = FlyAway.delete(
                            context,
                            API,
                            "PushPreferenceManager.clear",
                            null);
                    // The result carries the request status. Only a thrown CyrizoException goes
                    // to setFailed.
                    query.setResult(result);
                } catch (CyrizoException e) {
                    query.setFailed(e);
                }
            }
        });

        return query;
    }

    /**
     * Get all the push notification categories that a user is subscribed to.
     *
     * <p>
     *     <pre>
     *         PushPreferenceManager.get(context, new ObjectResultCallback<String[]>() {
     *            &#064;Override
     *            public void onComplete(@Nullable String[] result) {
     *                //Log your retrieved push notification categories
     *            }
     *
     *            &#064;Override
     *            public void onFailure(@NonNull CyrizoException e) {
     *              //Handle failure
     *            }
     *         });
     *     </pre>
     * </p>
     *
     * @param context The application context which will provide access to Android resources and SharedPreferences.
     * @param callback {@link ObjectResultCallback<String[]>} representing push notification categories that the end-user is subscribed to.
     * @return {@link ObjectResult<String[]>} which represents the progress of this request.
     */
    public static ObjectResult<String[]> get(@NonNull final Context context, @NonNull final ObjectResultCallback<String[]> callback) {

        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService objectExecutor = Executors.newSingleThreadExecutor();
        final ObjectResult<String[]> query = new ObjectResult<>(callback, handler, objectExecutor);
        objectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response is decoded by DeserializePushPreferences into a String[].
                    Result result = FlyAway.get(
                            context,
                            API,
                            new DeserializePushPreferences(),
                            "PushPreferenceManager.get",
                            String[].class);
                    query.setResult(result);
                } catch (CyrizoException e) {
                    query.setFailed(e);
                }
            }
        });
        return query;
    }

    /**
     * End-user's push notification preferences are replaced by the push notification types that are passed in input.
     *
     * <p>
     *     <pre>
     *         PushPreferenceManager.override(context, stringsArray, new BasicResultCallback() {
     *            &#064;Override
     *            public void onComplete() {
     *                //Log
     *            }
     *
     *            &#064;Override
     *            public void onFailure(@NonNull CyrizoException e) {
     *                //Handle failure
     *            }
     *         });
     *     </pre>
     * </p>
     *
     * @param context the application context which will provide access to Android resources.
     * @param stringArray {@link ArrayList<String>} including the list of push notification categories.
     * @param callback {@link BasicResultCallback}
     * @return {@link BasicResult} which represents the progress of this request
     */
    public static BasicResult override(@NonNull final Context context, @NonNull final ArrayList<String> stringArray, final BasicResultCallback callback){

        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService basicExecutor = Executors.newSingleThreadExecutor();
        final BasicResult query = new BasicResult(callback, handler, basicExecutor);
        basicExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole stored list is replaced, not merged. An empty list is sent as an
                    // empty array.
                    String[] pushTagArray = stringArray.toArray(new String[stringArray.size()]);
                    String preferences = new DeserializePushPreferences().toJson(pushTagArray);
                    Result result = FlyAway.post(
                            context,
                            API,
                            preferences,
                            null,
                            "PushPreferenceManager.post",
                           null);
                    query.setResult(result);
                } catch (CyrizoException e) {
                    query.setFailed(e);
                }
            }
        });

        return query;
    }

    /**
     * Optin. Subscribe to a push notification type by removing it from the stored preferences.
     * See {@link PushPreferenceManager#get(Context, ObjectResultCallback)}
     *
     * <p>
     *     <pre>
     *         PushPreferenceManager.subscribe(context, "cyrizoCategory", new BasicResultCallback() {
     *            &#064;Override
     *            public void onComplete() {
     *              //Complete copy
     *            }
     *
     *            &#064;Override
     *            public void onFailure(@NonNull CyrizoException e) {
     *               //Failure copy
     *            }
     *         });
     *     </pre>
     * </p>
     *
     * @param context The application context which will provide access to Android resources.
     * @param pushCategory {@link String} value of a push notification category to which the end-user can be get notifications about.
     * @param callback {@link BasicResultCallback}
     * @return {@link BasicResult} which represents the progress of this request.
     */
    public static BasicResult subscribe(@NonNull final Context context, @NonNull final String pushCategory, @NonNull final BasicResultCallback callback){

        // The stored list holds categories the user opted out of. Subscribing removes the category
        // and unsubscribing adds it.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService basicExecutor = Executors.newSingleThreadExecutor();
        final BasicResult query = new BasicResult(callback, handler, basicExecutor);
        basicExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PREFERENCES_LOCK) {
                try {
                    // Getting stored push preferences
                    Result getResult = FlyAway.get(
                            context,
                            API,
                            new DeserializePushPreferences(),
                            "PushPreferenceManager.subscribe1",
                            String[].class);

                    // Read-modify-write: the list is changed only when the read completed.
                    // Otherwise the read result is passed on so its status reaches the callback.
                    if(getResult.getStatus() == RequestStatus.COMPLETED) {
                        // get the preferences
                        ArrayList<String> pushArray = new ArrayList<>(Arrays.asList((String[]) getResult.getResult()));

                        // check if array contain the push category
                        if(pushArray.contains(pushCategory)) {
                            // remove the requested push category
                            pushArray.remove(pushCategory);

                            // convert ArrayList to String[]
                            String[] pushTagArray = pushArray.toArray(new String[pushArray.size()]);

                            // serialize the preferences
                            String preferences = new DeserializePushPreferences().toJson(pushTagArray);

                            // send the updated preferences to the server
                            Result updateResult = FlyAway.post(
                                    context,
                                    API,
                                    preferences,
                                    null,
                                    "PushPreferenceManager.subscribe2",
                                   null);
                            // The callback sees the outcome of the POST, not of the earlier read.
                            query.setResult(updateResult);
                        }
                        else
                            query.setResult(getResult);
                    }
                    else
                        query.setResult(getResult);
                } catch (CyrizoException e) {
                    query.setFailed(e);
                }
                }
            }
        });
        return query;
    }

    /**
     * Optout. Unsubscribe you from a push notification type by adding it to the stored preferences.
     * See {@link PushPreferenceManager#get(Context, ObjectResultCallback)}.
     *
     * Sample:
     * <p>
     *     <pre>
     *         PushPreferenceManager.unsubscribe(context, "cyrizoTag", new BasicResultCallback() {
     *            &#064;Override
     *            public void onComplete() {
     *                //Complete copy
     *            }
     *
     *            &#064;Override
     *            public void onFailure(@NonNull CyrizoException e) {
     *                //Failure copy
     *            }
     *         });
     *     </pre>
     * </p>
     *
     * @param context The application context which will provide access to Android resources.
     * @param pushCategory {@link String} value of a push notification category to which the end-user can be get notifications about.
     * @param callback {@link BasicResultCallback}
     * @return {@link BasicResult} which represents the progress of this request.
     */
    public static BasicResult unsubscribe(@NonNull final Context context, @NonNull final String pushCategory, @NonNull final BasicResultCallback callback){

        // Same executor and handler setup as subscribe, with the opposite change to the list.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService basicExecutor = Executors.newSingleThreadExecutor();
        final BasicResult query = new BasicResult(callback, handler, basicExecutor);
        basicExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PREFERENCES_LOCK) {
                try {
                    // Getting stored push preferences
                    Result getResult = FlyAway.get(
                            context,
                            API,
                            new DeserializePushPreferences(),
                            "PushPreferenceManager.unsubscribe1",
                            String[].class);

                    if(getResult.getStatus() == RequestStatus.COMPLETED) {
                        // get the tags
                        ArrayList<String> pushArray = new ArrayList<>(Arrays.asList((String[]) getResult.getResult()));

                        // check if array not contain the push
                        if(!pushArray.contains(pushCategory)) {

                            // append the push category to the array
                            pushArray.add(pushCategory);

                            // convert ArrayList to String[]
                            String[] pushTagArray = pushArray.toArray(new String[pushArray.size()]);

                            // serialize the preferences
                            String preferences = new DeserializePushPreferences().toJson(pushTagArray);

                            // send the updated preferences to the server
                            Result updateResult = FlyAway.post(
                                    context,
                                    API,
                                    preferences,
                                    null,
                                    "PushPreferenceManager.unsubscribe2",
                            null
                            );

                            // The callback sees the outcome of the POST, not of the earlier read.
                            query.setResult(updateResult);

                        }
                        else
                            query.setResult(getResult);
                    }
                    else
                        query.setResult(getResult);

                } catch (CyrizoException e) {
                    query.setFailed(e);
                }
                }
            }
        });
        return query;
    }
}
