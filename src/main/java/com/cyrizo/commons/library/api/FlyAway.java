package com.cyrizo.commons.library.api;

import android.content.Context;

import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.HttpDefaultClass;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.commons.library.models.internal.Result;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The SDK's calls to the Cyrizo gateway: each verb builds an {@link HttpDefaultClass} for the
 * gateway URL plus the path, runs it on the calling thread and, when a deserializer is given and
 * the call completed, parses the body into the result. The tag names the caller in the log.
 */
public final class FlyAway {

    private FlyAway() {
    }

    public static <T> Result<T> get(Context context, String path, IDeserializer<T> deserializer, String tag, Class<?> type) throws CyrizoException {
        return run(new HttpDefaultClass.Builder(context, true, path).get(), deserializer, tag);
    }

    public static <T> Result<T> get(Context context, String path, QueryParameters params, IDeserializer<T> deserializer, String tag) throws CyrizoException {
        return run(new HttpDefaultClass.Builder(context, true, path, params).get(), deserializer, tag);
    }

    public static Result post(Context context, String path, String body, IDeserializer deserializer, String tag, Class<?> type) throws CyrizoException {
        return post(context, path, body, deserializer, tag, type, null);
    }

    public static Result post(Context context, String path, String body, IDeserializer deserializer, String tag, Class<?> type, HashMap<String, String> headers) throws CyrizoException {
        return run(builder(context, path, headers).post(body == null ? "" : body), deserializer, tag);
    }

    /**
     * Sends the body as it is, with its own media type.
     */
    public static Result post(Context context, String path, RequestBody body, IDeserializer deserializer, String tag, Class<?> type) throws CyrizoException {
        return run(builder(context, path, null).post(body), deserializer, tag);
    }

    public static Result put(Context context, String path, RequestBody body, IDeserializer deserializer, String tag, Class<?> type) throws CyrizoException {
        return run(builder(context, path, null).put(body), deserializer, tag);
    }

    public static Result put(Context context, String path, String body, IDeserializer deserializer, String tag, Class<?> type) throws CyrizoException {
        return put(context, path, body, deserializer, tag, type, null);
    }

    public static Result put(Context context, String path, String body, IDeserializer deserializer, String tag, Class<?> type, HashMap<String, String> headers) throws CyrizoException {
        return run(builder(context, path, headers).put(body == null ? "" : body), deserializer, tag);
    }

    /**
     * Deletes path, or path/id when an id is given.
     */
    public static Result delete(Context context, String path, String tag, String id) throws CyrizoException {
        return delete(context, path, null, tag, id);
    }

    public static Result delete(Context context, String path, HashMap<String, String> headers, String tag, String id) throws CyrizoException {
        String endPoint = id == null ? path : path + "/" + id;
        return run(builder(context, endPoint, headers).delete(), null, tag);
    }

    private static HttpDefaultClass.Builder builder(Context context, String path, HashMap<String, String> headers) {
        HttpDefaultClass.Builder builder = new HttpDefaultClass.Builder(context, true, path);
        if (headers != null) {
            builder.addHeaders(headers);
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private static Result run(HttpDefaultClass request, IDeserializer deserializer, String tag) throws CyrizoException {
        Result result;
        try {
            result = request.getResponse();
        } catch (IOException e) {
            Logger.exception(tag, e);
            throw new CyrizoException(tag + " failed: " + e.getMessage(), e);
        }
        if (deserializer != null && result.getStatus() == RequestStatus.COMPLETED && result.getResultAsString() != null) {
            result.setResponse(deserializer.fromJson(result.getResultAsString()));
        }
        return result;
    }
}
