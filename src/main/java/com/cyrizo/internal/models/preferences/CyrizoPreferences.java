/*
 * Stores and reads user preferences on a remote service under a per-key path below API_USER_PREF,
 * using FlyAway for the HTTP calls. Every asynchronous method creates its own single-thread
 * executor and passes it, with the callback and the shared handler, to a BasicResult or
 * ObjectResult. It then runs the network call on that thread and returns the result object at
 * once. Typed getters and putters are thin wrappers: reads funnel into get, getJson, getJsonList
 * or getList, and writes into the two update overloads. Those try PUT on the key path, then POST
 * on it, then a POST of a {"data": {key: value}} object to the base path. A NOT_FOUND status
 * becomes an empty or default answer on most reads and success on deletes.
 */
package com.cyrizo.internal.models.preferences;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.exceptions.InvalidJsonFormatException;
import com.cyrizo.commons.library.exceptions.NotFoundException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.JsonParser;
import com.cyrizo.commons.library.models.internal.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CyrizoPreferences {
    /**
     * Tag added to the logger only when the write fallback in update cannot build its JSON.
     */
    private static final String TAG = "FlyPrefs";

    /**
     * Base path; per-key calls append "/" and the key, so key "theme" maps to
     * "/kernel/userpref/theme", while clear and the last write fallback use this path alone.
     */
    public static final String API_USER_PREF = "/kernel/userpref";
    /**
     * Media type for scalar and string bodies built by the put methods; putObject and
     * putObjectList use a local JSON media type instead. The field is public and not final, so
     * other code can replace it for later calls.
     */
    public static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Used by the convenience wrappers; methods that take their own Context parameter use that one
     * instead of this field.
     */
    private Context context;
    /**
     * Passed to every result object this class creates; nothing here posts to it directly.
     */
    private Handler handler;

    /**
     * Defaults the handler to one on the main looper; a caller that needs another looper uses the
     * two-argument constructor.
     */
    public CyrizoPreferences(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lets the caller choose the handler given to the result objects, for example one bound to a
     * background looper.
     */
    public CyrizoPreferences(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    // clear all
    public BasicResult clear(BasicResultCallback callback) {
        // A null key makes delete target the base path, so all preferences are removed in one
        // request.
        return delete(context, null, callback);
    }

    /**
     * Removes one key, or all keys when key is null. Both COMPLETED and NOT_FOUND count as
     * success, so deleting a key that does not exist is not an error; any other status is passed
     * through as the raw Result, and a CyrizoException from FlyAway becomes a failure.
     */
    public BasicResult delete(@NonNull final Context context, final String key, BasicResultCallback callback) {
        // A fresh executor per call means separate calls can run in parallel and finish in any
        // order; the executor is also handed to the result object.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult request = new BasicResult(callback, handler, executor);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = key != null ? API_USER_PREF + "/" + key : API_USER_PREF;
                    Result apiRequest = FlyAway.delete(context, apiPath, "UserPreference.clear", null);

                    if (apiRequest.getStatus() == RequestStatus.COMPLETED ||
                            apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                        request.setSuccess();
                    } else {
                        request.setResult(apiRequest);
                    }
                } catch (CyrizoException e) {
                    request.setFailed(e);
                }
            }
        });

        return request;
    }

    /**
     * Reads one scalar preference and converts the response text to the requested boxed type. The
     * branches test type.isAssignableFrom in the order String, Integer, Boolean, Double, Long, and
     * the first match wins; any other class fails with InvalidJsonFormatException. NOT_FOUND
     * yields defValue as a success, other statuses pass the raw Result through, and any exception
     * other than CyrizoException is wrapped in a CyrizoException carrying its message.
     */
    public <T> ObjectResult<T> get(@NonNull final Context context, final String key, final T defValue,
                                   final Class<T> type, ObjectResultCallback<T> callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final ObjectResult<T> request = new ObjectResult<>(callback, handler, executorService);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = API_USER_PREF + "/" + key;
                    Result apiRequest = FlyAway.get(context, apiPath, null, "UserPreference.get", null);

                    if (apiRequest.getStatus() == RequestStatus.COMPLETED) {
                        String sResult = apiRequest.getResultAsString();
                        if (type.isAssignableFrom(String.class)) {
                            request.setSuccess((T) sResult);
                        } else if (type.isAssignableFrom(Integer.class)) {
                            // A non-numeric body throws NumberFormatException, which the generic
                            // catch below reports as a CyrizoException. Boolean.valueOf never
                            // throws: anything but "true" (case-insensitive) gives false.
                            request.setSuccess((T) Integer.valueOf(sResult));
                        } else if (type.isAssignableFrom(Boolean.class)) {
                            request.setSuccess((T) Boolean.valueOf(sResult));
                        } else if (type.isAssignableFrom(Double.class)) {
                            // Double.valueOf accepts forms such as "1.5" or "2"; "2" gives 2.0.
                            request.setSuccess((T) Double.valueOf(sResult));
                        } else if (type.isAssignableFrom(Long.class)) {
                            // Long.valueOf rejects a decimal body such as "1.5" with
                            // NumberFormatException, which ends as a wrapped CyrizoException
                            // failure.
                            request.setSuccess((T) Long.valueOf(sResult));
                        } else { // All failed
                            Logger.e("CyrizoPreferences : InvalidJsonFormatException :" + key);
                            request.setFailed(new InvalidJsonFormatException());
                        }
                    } else if (apiRequest.getStatus()==RequestStatus.NOT_FOUND){
                        // defValue is passed on unchanged, so a null default for getString arrives
                        // as a successful null.
                        request.setSuccess(defValue);
                    } else {
                        request.setResult(apiRequest);
                    }
                } catch (CyrizoException e) {
                    request.setFailed(e);
                } catch (Exception e) {
                    // Reached for example by a non-numeric Integer body; only the message
                    // survives, not the original exception type.
                    request.setFailed(new CyrizoException(e.getMessage()));
                }
            }
        });

        return request;
    }

    /**
     * The int default is autoboxed to Integer so it fits the generic defValue parameter.
     */
    public ObjectResult<Integer> getInt(String key, int defValue, ObjectResultCallback<Integer> callback) {
        return get(context, key, defValue, Integer.class, callback);
    }

    public ObjectResult<String> getString(String key, String defValue, ObjectResultCallback<String> callback) {
        return get(context, key, defValue, String.class, callback);
    }

    public ObjectResult<Boolean> getBoolean(String key, boolean defValue, ObjectResultCallback<Boolean> callback) {
        return get(context, key, defValue, Boolean.class, callback);
    }

    /**
     * The body is parsed with Long.valueOf, so text such as "3.0" fails instead of being truncated
     * to 3.
     */
    public ObjectResult<Long> getLong(String key, long defValue, ObjectResultCallback<Long> callback) {
        return get(context, key, defValue, Long.class, callback);
    }

    public ObjectResult<Double> getDouble(String key, double defValue, ObjectResultCallback<Double> callback) {
        return get(context, key, defValue, Double.class, callback);
    }

    /**
     * Reads a preference holding a single JSON value and rebuilds it into a fresh instance of
     * type. Unlike get, a NOT_FOUND status is a failure with NotFoundException rather than a
     * default.
     */
    public <T extends JsonParser> ObjectResult<T> getJson(@NonNull final Context context, final String key,
                                                          final Class<T> type, ObjectResultCallback<T> callback) {

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final ObjectResult<T> request = new ObjectResult<>(callback, handler, executorService);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = API_USER_PREF + "/" + key;
                    Result apiRequest = FlyAway.get(context, apiPath, null, "UserPreference.get", null);

                    if (apiRequest.getStatus() == RequestStatus.COMPLETED) {
                        String sResult = apiRequest.getResultAsString();

                        try {
                            // newInstance needs an accessible no-argument constructor; without
                            // one, InstantiationException or IllegalAccessException is reported as
                            // InvalidJsonFormatException.
                            T newInstance = type.newInstance();
                            // The whole response text is handed to fromJson; how it is parsed is
                            // up to the JsonParser implementation.
                            newInstance.fromJson(sResult);
                            request.setSuccess(newInstance);
                        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
                            request.setFailed(new InvalidJsonFormatException());
                        }
                    } else if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                        request.setFailed(new NotFoundException());
                    } else {
                        request.setResult(apiRequest);
                    }
                } catch (CyrizoException e) {
                    request.setFailed(e);
                }
            }
        });

        return request;
    }

    /**
     * Reads a JSON array of objects and builds one instance of type per element, in array order. A
     * missing key gives an empty list as success, so on this path an absent key looks the same as
     * a stored empty array.
     */
    public <T extends JsonParser> ObjectResult<ArrayList<T>> getJsonList(@NonNull final Context context, final String key,
                                                                         final Class<T> type,
                                                                         ObjectResultCallback<ArrayList<T>> callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final ObjectResult<ArrayList<T>> request = new ObjectResult<>(callback, handler, executorService);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = API_USER_PREF + "/" + key;
                    Result apiRequest = FlyAway.get(context, apiPath, null, "UserPreference.get", null);

                    if (apiRequest.getStatus() == RequestStatus.COMPLETED) {
                        String sResult = apiRequest.getResultAsString();

                        try {
                            ArrayList<T> list = new ArrayList<>();
                            // A body that is not an array, such as a single object, throws
                            // JSONException and becomes InvalidJsonFormatException.
                            JSONArray jsonArray = new JSONArray(sResult);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                T newInstance = type.newInstance();
                                // getJSONObject throws JSONException for a non-object element such
                                // as 5 or "x", so one bad element fails the whole list; each
                                // element is turned back into text because fromJson takes a
                                // string.
                                newInstance.fromJson(jsonArray.getJSONObject(i).toString());
                                list.add(newInstance);
                            }

                            request.setSuccess(list);
                        } catch (JSONException | ClassCastException | InstantiationException |
                                IllegalAccessException e) {

                            request.setFailed(new InvalidJsonFormatException());
                        }

                    } else if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                        request.setSuccess(new ArrayList<T>());
                    } else {
                        request.setResult(apiRequest);
                    }
                } catch (CyrizoException e) {
                    request.setFailed(e);
                }
            }
        });

        return request;
    }

    /**
     * Delegates to getJson with the stored context.
     */
    public <T extends JsonParser> ObjectResult<T> getObject(String key, Class<T> type, ObjectResultCallback<T> callback) {
        return getJson(context, key, type, callback);
    }

    /**
     * getList's element type is inferred from the callback; no element is converted.
     */
    public ObjectResult<ArrayList<Integer>> getIntList(String key, ObjectResultCallback<ArrayList<Integer>> callback) {
        return getList(context, key, callback);
    }

    public ObjectResult<ArrayList<String>> getStringList(String key, ObjectResultCallback<ArrayList<String>> callback) {
        return getList(context, key, callback);
    }

    public ObjectResult<ArrayList<Boolean>> getBooleanList(String key, ObjectResultCallback<ArrayList<Boolean>> callback) {
        return getList(context, key, callback);
    }

    public ObjectResult<ArrayList<Long>> getLongList(String key, ObjectResultCallback<ArrayList<Long>> callback) {
        return getList(context, key, callback);
    }

    public ObjectResult<ArrayList<Double>> getDoubleList(String key, ObjectResultCallback<ArrayList<Double>> callback) {
        return getList(context, key, callback);
    }

    public <T extends JsonParser> ObjectResult<ArrayList<T>> getObjectList(String key, Class<T> type,
                                                                           ObjectResultCallback<ArrayList<T>> callback) {

        return getJsonList(context, key, type, callback);
    }

    /**
     * Reads a JSON array of primitive values into a list without converting elements. Because of
     * erasure the (T) cast checks nothing at runtime, so each element keeps the type JSONArray
     * parsing gave it, and a type mismatch only shows when the caller reads an element as T.
     * NOT_FOUND gives an empty list.
     */
    public <T> ObjectResult<ArrayList<T>> getList(@NonNull final Context context, final String key,
                                                  ObjectResultCallback<ArrayList<T>> callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final ObjectResult<ArrayList<T>> request = new ObjectResult<>(callback, handler, executorService);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = API_USER_PREF + "/" + key;
                    Result apiRequest = FlyAway.get(context, apiPath, null, "UserPreference.get", null);

                    if (apiRequest.getStatus() == RequestStatus.COMPLETED) {
                        String sResult = apiRequest.getResultAsString();

                        try {
                            // An empty array "[]" gives an empty list; a non-array body throws
                            // JSONException and becomes InvalidJsonFormatException.
                            JSONArray jsonArray = new JSONArray(sResult);
                            ArrayList<T> list = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add((T) jsonArray.get(i));
                            }

                            request.setSuccess(list);
                        } catch (JSONException | ClassCastException e) {
                            request.setFailed(new InvalidJsonFormatException());
                        }

                    } else if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                        request.setSuccess(new ArrayList<T>());
                    } else {
                        request.setResult(apiRequest);
                    }
                } catch (CyrizoException e) {
                    request.setFailed(e);
                }
            }
        });

        return request;
    }


//    POST USER Preferences... Generic/Common///
    public BasicResult update(@NonNull final Context context, final String key, final JSONArray json,
                              BasicResultCallback callback) {
        // Runs the synchronous update(String, JSONArray) on the worker thread; any CyrizoException
        // comes back wrapped in the Result given to setResult, not through setFailed.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final BasicResult request = new BasicResult(callback, handler, executorService);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Result result = update(key, json);
                request.setResult(result);
            }
        });

        return request;
    }

    public BasicResult update(@NonNull final Context context, final String key, final RequestBody body,
                              BasicResultCallback callback, PreferencesType type) {
        // Writes one value through a PUT, per-key POST, base-path POST chain, moving on only while
        // the status is NOT_FOUND; the first other status is reported as the raw Result. type
        // decides how the body text is encoded at each step.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        final BasicResult request = new BasicResult(callback, handler, executorService);

        executorService.execute(() -> {
            String apiPath = API_USER_PREF + "/" + key;

            try {
                Result apiRequest;
                // The body is copied into an okio Buffer so its text s can be inspected and
                // re-sent in other forms. If writeTo throws IOException, s holds only what was
                // written before it, possibly nothing.
                Buffer source = new Buffer();
                //noinspection EmptyCatchBlock
                try {
                    body.writeTo(source);
                } catch (IOException ignored) {}
                String s = source.readUtf8();

                // Plain strings that are not JSON are sent quoted
                if (type == PreferencesType.IS_STRING) {
                    // For example hello is sent as "hello" with quotes, and a"b as "a\"b", while
                    // {"x":1} or [1,2] go out unchanged.
                    try {
                        new JSONObject(s);
                        apiRequest = FlyAway.put(context, apiPath, s, null, "UserPreference.update", null);
                    } catch (JSONException ex1) {
                        try {
                            new JSONArray(s);
                            apiRequest = FlyAway.put(context, apiPath, s, null, "UserPreference.update", null);
                        } catch (JSONException ex2) {
                            apiRequest = FlyAway.put(context, apiPath, JSONObject.quote(s), null, "UserPreference.update", null);
                        }
                    }
                } else {
                    // Non-string types send the original RequestBody with its own media type, e.g.
                    // text/plain "42" for putInt or application/json for putObject.
                    apiRequest = FlyAway.put(context, apiPath, body, null, "UserPreference.update", null);
                }

                // NOT_FOUND on PUT is taken to mean the key does not exist yet, so the same
                // encoded value is POSTed to the key path.
                if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                    if (type == PreferencesType.IS_STRING) {
                        try {
                            new JSONObject(s);
                            apiRequest = FlyAway.post(context, apiPath, s, null, "UserPreference.update", null);
                        } catch (JSONException ex1) {
                            try {
                                new JSONArray(s);
                                apiRequest = FlyAway.post(context, apiPath, s, null, "UserPreference.update", null);
                            } catch (JSONException ex2) {
                                apiRequest = FlyAway.post(context, apiPath, JSONObject.quote(s), null, "UserPreference.update", null);
                            }
                        }
                    } else {
                        apiRequest = FlyAway.post(context, apiPath, body, null, "UserPreference.update", null);
                    }

                    // If the key path still answers NOT_FOUND, the value is wrapped as {"data":
                    // {key: value}} and POSTed to the base path.
                    if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                        JSONObject allPrefs = new JSONObject();
                        JSONObject currPref = new JSONObject();
                        try {
                            // Each type gets a typed JSON value: putInt("n", 42) builds {"data":
                            // {"n": 42}} rather than the string "42". IS_STRING and IS_OBJECT try
                            // object, then array, then the raw text, which JSONObject escapes
                            // itself, so no manual quoting is needed here.
                            switch (type) {
                                case IS_INTEGER:
                                    int i = Integer.parseInt(s);
                                    currPref.put(key, i);
                                    break;
                                case IS_BOOLEAN:
                                    boolean b = Boolean.parseBoolean(s);
                                    currPref.put(key, b);
                                    break;
                                case IS_STRING:
                                case IS_OBJECT:
                                    try {
                                        currPref.put(key, new JSONObject(s));
                                    } catch (JSONException ex1) {
                                        try {
                                            currPref.put(key, new JSONArray(s));
                                        } catch (JSONException ex2) {
                                            currPref.put(key, s);
                                        }
                                    }
                                    break;
                                case IS_OBJECT_LIST:
                                    // IS_OBJECT_LIST needs an array; other text throws
                                    // JSONException and lands in the catch below without anything
                                    // being sent.
                                    currPref.put(key, new JSONArray(s));
                                    break;
                                case IS_LONG:
                                    long l =  Long.parseLong(s);
                                    currPref.put(key, l);
                                    break;
                                case IS_DOUBLE:
                                    double d = Double.parseDouble(s);
                                    // JSONObject.put rejects NaN and infinite doubles with
                                    // JSONException, so putDouble of Double.NaN that reaches this
                                    // step fails with InvalidJsonFormatException.
                                    currPref.put(key, d);
                                    break;
                            }
                            allPrefs.put("data", currPref);
                        } catch (JSONException e) {
                            Logger.appendTag(TAG).e("JsonException thrown");
                            request.setFailed(new InvalidJsonFormatException());
                            // Returning keeps setResult from running after setFailed, so the
                            // result receives exactly one outcome.
                            return;
                        }
                        // Unlike the per-key steps, this POST goes to the bare base path with the
                        // wrapper object as text; its status is reported whatever it is.
                        apiRequest = FlyAway.post(context, API_USER_PREF, allPrefs.toString(), null, "UserPreference.update", null);
                        request.setResult(apiRequest);
                    } else {
                        request.setResult(apiRequest);
                    }
                } else {
                    request.setResult(apiRequest);
                }

            } catch (CyrizoException e) {
                request.setFailed(e);
            }
        });

        return request;
    }

    /**
     * Synchronous version of the same PUT, POST, base-path POST chain for array values. It blocks
     * the calling thread on network calls. CyrizoException is returned inside a Result instead of
     * thrown.
     */
    public Result update(final String key, final JSONArray json) {

        Result apiRequest;
        String apiPath = API_USER_PREF + "/" + key;

        try {
            // The array text, e.g. [1,2,3], is sent as is by PUT and by the per-key POST; only the
            // final fallback nests it under data.
            apiRequest = FlyAway.put(context, apiPath, json.toString(), null,
                    "UserPreference.update", null);

            if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                apiRequest = FlyAway.post(context, apiPath, json.toString(), null,
                        "UserPreference.update", null);

                if (apiRequest.getStatus() == RequestStatus.NOT_FOUND) {
                    JSONObject allPrefs = new JSONObject();
                    JSONObject currPref = new JSONObject();
                    try {
                        // The JSONArray is stored as a nested value, giving {"data": {key:
                        // [1,2,3]}} rather than a quoted string.
                        currPref.put(key, json);
                        allPrefs.put("data", currPref);
                    } catch (JSONException ignored) {}

                    apiRequest = FlyAway.post(context, API_USER_PREF, allPrefs.toString(), null,
                            "UserPreference.update", null);
                }
            }

            return apiRequest;

        } catch (CyrizoException e) {
            return new Result(e, "");
        }
    }

    /**
     * Copies the list elements into a JSONArray in order, each as its own value; an empty list
     * sends "[]". Element types are not checked here.
     */
    public <T> BasicResult putInternalArrayList(String key, ArrayList<T> json, BasicResultCallback callback) {

        JSONArray array = new JSONArray();
        for (T t: json) {
            array.put(t);
        }

        return update(context, key, array, callback);
    }

    /**
     * Boolean.toString gives "true" or "false", which the fallback turns back into a JSON boolean.
     */
    public BasicResult putBoolean(String key, boolean b, BasicResultCallback callback) {
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, Boolean.toString(b)), callback,
                PreferencesType.IS_BOOLEAN);
    }

    public BasicResult putInt(String key, int i, BasicResultCallback callback) {
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, Integer.toString(i)), callback,
                PreferencesType.IS_INTEGER);
    }

    /**
     * Double.toString gives forms such as "0.1" or "1.0E10"; both parse again with
     * Double.parseDouble if the fallback is reached.
     */
    public BasicResult putDouble(String key, double d, BasicResultCallback callback) {
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, Double.toString(d)), callback,
                PreferencesType.IS_DOUBLE);
    }

    /**
     * Text that is neither a JSON object nor an array has every newline and tab removed and outer
     * whitespace trimmed, e.g. " a\tb\n" becomes "ab"; JSON text is sent unchanged. update then
     * quotes the non-JSON text.
     */
    public BasicResult putString(String key, String s, BasicResultCallback callback) {
        try {
            new JSONObject(s);
        } catch (JSONException ex1) {
            try {
                new JSONArray(s);
            } catch (JSONException ex2) {
                s = s.replace("\n", "").replace("\t", "").trim();
            }
        }

        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, s), callback,
                PreferencesType.IS_STRING);
    }

    public BasicResult putObject(String key, JsonParser jsonParser, BasicResultCallback callback) {
        // The local name shadows the field, so this body goes out as application/json; with
        // IS_OBJECT the text is passed unchanged on the PUT and per-key POST.
        MediaType MEDIA_TYPE_PLAIN = MediaType.parse("application/json; charset=utf-8");
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, jsonParser.toJson().toString()),
                callback, PreferencesType.IS_OBJECT);
    }

    public BasicResult putBooleanList(String key, ArrayList<Boolean> list, BasicResultCallback callback) {
        return putInternalArrayList(key, list, callback);
    }

    public BasicResult putIntList(String key, ArrayList<Integer> list, BasicResultCallback callback) {
        return putInternalArrayList(key, list, callback);
    }

    public BasicResult putDoubleList(String key, ArrayList<Double> list, BasicResultCallback callback) {
        return putInternalArrayList(key, list, callback);
    }

    public BasicResult putLongList(String key, ArrayList<Long> list, BasicResultCallback callback) {
        return putInternalArrayList(key, list, callback);
    }

    /**
     * Sends the int in decimal tagged IS_LONG, so the wire text equals that of putLong(key, (long)
     * i).
     */
    @Deprecated
    public BasicResult putLong(String key, int i, BasicResultCallback callback) {
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, Integer.toString(i)), callback,
                PreferencesType.IS_LONG);
    }

    /**
     * The value goes out as decimal text; the fallback parses it back with Long.parseLong into a
     * JSON number.
     */
    public BasicResult putLong(String key, long i, BasicResultCallback callback) {
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, Long.toString(i)), callback,
                PreferencesType.IS_LONG);
    }

    public BasicResult putStringList(String key, ArrayList<String> arrayList, BasicResultCallback callback) {
        return putInternalArrayList(key, arrayList, callback);
    }

    /**
     * Serializes each object with toJson into a JSONArray, e.g. two objects give [{...},{...}],
     * and sends it as JSON tagged IS_OBJECT_LIST, the array shape getJsonList reads back element
     * by element.
     */
    public BasicResult putObjectList(String key, ArrayList<? extends JsonParser> arrayList,
                                     BasicResultCallback callback) {

        JSONArray array = new JSONArray();
        for (JsonParser parser : arrayList) {
            array.put(parser.toJson());
        }

        MediaType MEDIA_TYPE_PLAIN = MediaType.parse("application/json; charset=utf-8");
        return update(context, key, RequestBody.create(MEDIA_TYPE_PLAIN, array.toString()),
                callback, PreferencesType.IS_OBJECT_LIST);
    }

    /**
     * Removes one key; a key that is already absent still reports success.
     */
    public BasicResult remove(String key, BasicResultCallback callback) {
        return delete(context, key, callback);
    }

    /**
     * Returns the handler given to every result object.
     */
    public Handler getHandler() {
        return handler;
    }

    public Context getContext() {
        return context;
    }

    ////////////////PREF TYPE///////////////
    public enum PreferencesType {
        /**
         * Chosen by each put method; only IS_STRING changes the PUT and per-key POST bodies, while
         * every constant selects how the base-path fallback types the value.
         */
        IS_INTEGER,
        IS_STRING,
        IS_BOOLEAN,
        IS_OBJECT,
        IS_OBJECT_LIST,
        IS_LONG,
        IS_DOUBLE
    }

}
