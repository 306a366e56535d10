/*
 * Builds, signs, logs and runs one JSON or form HTTP request against the gateway URL saved in
 * SharedElements, and turns the outcome into a Result. A Builder collects the URL, query string
 * and headers; a terminal verb method such as get or post adds the default headers, attaches the
 * body and passes itself to the constructor. The constructor signs the request, takes the shared
 * OkHttp client from HttpHelper and logs the request. getResponse then runs the call, maps status
 * codes, and on a 401 may refresh the JWT once and retry. The saved JWT is both read into outgoing
 * headers and overwritten from response headers.
 */
package com.cyrizo.commons.library.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.SharedElements;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.api.FlyJWT;
import com.cyrizo.commons.library.exceptions.CyrizoDisabledException;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.exceptions.NotConnectedException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.commons.library.utils.Utilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.net.HttpURLConnection;

import security.network.request.headers.HeaderBuilder;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpDefaultClass<T> {

    private final static String TAG_NETWORK = "Network";
    /**
     * Counts JWT refresh attempts for this instance; it starts at 0 and is never reset, so at most
     * one refresh-and-retry happens over the whole life of the instance.
     */
    private int timeout;
    private Context context;
    private OkHttpClient client;
    /**
     * Not final: a successful JWT refresh replaces it with a re-signed copy carrying the new
     * token.
     */
    private Request request;
    private boolean shouldRefreshJWT;
    private SharedElements sharedElements;

    public HttpDefaultClass(Builder mBuilder) {
        this.context = mBuilder.mContext;
        // When false, a 401 is never retried and is returned like any other status.
        this.shouldRefreshJWT = mBuilder.mShouldRefreshJWT;
        Request.Builder builder = mBuilder.mRequest;
        // Signing runs on the builder before build, so the signature headers are part of the
        // immutable Request that is sent and logged.
        HeaderBuilder.sign(builder);
        this.request = builder.build();
        // Read once from the HttpHelper singleton; a later HttpHelper.setClient does not change
        // the client of an instance already built.
        this.client = HttpHelper.getClient().getClient();
        sharedElements = SharedElementsFactory.INSTANCE.get(mBuilder.mContext);
        printHttpRequest();
    }

    /**
     * Debug-logs the URL, every header with the X-Authorization value masked, and the body as
     * UTF-8. The body is read from a signed copy, leaving the request itself untouched; an
     * IOException while reading is swallowed, so logging never stops construction.
     */
    private void printHttpRequest() {
        Logger.appendTag(TAG_NETWORK).d("Request URL - " + request.url().toString());
        Headers requestHeaders = request.headers();
        Set<String> requestNames = requestHeaders.names();
        for (String key : requestNames) {
            // The JWT itself is not written to the log
            String value = "X-Authorization".equalsIgnoreCase(key) ? "***" : requestHeaders.get(key);
            Logger.appendTag(TAG_NETWORK).d("Request Header - (" + key + " = " + value + ")");
        }
        RequestBody body = request.body();
        String bodyString = null;
        if (body != null) {
            try {
                final Buffer buffer = new Buffer();
                Request.Builder copyBuilder = new Request.Builder(request);
                HeaderBuilder.sign(copyBuilder);
                Request copyRequest = copyBuilder.build();
                copyRequest.body().writeTo(buffer);
                bodyString = buffer.readUtf8();
                Logger.appendTag(TAG_NETWORK).d("Request Body - " + bodyString);
            } catch (final IOException e) {
            }
        }
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Executes the request synchronously, blocking the calling thread, and returns a Result of
     * status code and raw body text. A 503 throws CyrizoDisabledException; socket timeouts and
     * socket errors become 504 and 500 Results; any other IOException propagates.
     */
    public Result<T> getResponse() throws IOException, CyrizoDisabledException {
        long startProcessingTime = System.currentTimeMillis();
        int code;
        try {
            Call call = client.newCall(request);
            Response response = call.execute();
            long timeToProcess = System.currentTimeMillis() - startProcessingTime;
            Logger.appendTag(TAG_NETWORK).d("Response - Time to Process Request: " + timeToProcess);
            code = response.code();
            Logger.appendTag(TAG_NETWORK).d("Response Code: " + code);
            ResponseBody body = response.body();
            String res = null;
            if (body != null) {
                // string() reads the whole body and closes it, so it can be read only once; res
                // stays null when there is no body.
                res = body.string();
                Logger.appendTag(TAG_NETWORK).d("Response - Result: " + res);
            }

            switch (code) {
                case HttpURLConnection.HTTP_UNAVAILABLE: {
                    CyrizoDisabledException cyrizoDisabledException = new CyrizoDisabledException("Cyrizo is currently not available");
                    throw cyrizoDisabledException;
                }
                case HttpURLConnection.HTTP_UNAUTHORIZED: {
                    // Refresh the JWT once and retry; otherwise fall through to the default handling
                    if (shouldRefreshJWT && timeout < 1) {
                        // Incremented before refreshing, so the recursive call below sees 1 and a
                        // second 401 falls through to the default case instead of looping.
                        timeout++;
                        try {
                            // The refresh outcome is judged by its status: COMPLETED leads to a
                            // retry, anything else ends this call with a Result built from it.
                            Result jwtResult = FlyJWT.Companion.get(context).refresh();
                            if (jwtResult.getStatus() == RequestStatus.COMPLETED) {
                                // Rebuild with the refreshed token and sign again before retrying
                                Request.Builder retryBuilder = request.newBuilder();
                                // Token stored by the refresh; if it is empty the retry keeps the
                                // previous X-Authorization value, and header() replaces rather
                                // than appends, so only one token is sent.
                                String newJwt = sharedElements.getSavedJWTToken();
                                if (newJwt.length() > 0)
                                    retryBuilder.header("X-Authorization", newJwt);
                                // Signs again after the header change, as the constructor does for
                                // the first request.
                                HeaderBuilder.sign(retryBuilder);
                                request = retryBuilder.build();
                                // The retry goes through the same status handling, now with
                                // timeout at 1.
                                return getResponse();
                            } else {
                                if (jwtResult.getException() instanceof NotConnectedException) {
                                    // Not connected: report the request as unauthorized
                                    return new Result<>(401, jwtResult.getException().getMessage());
                                }
                                // Any other failed refresh Result is returned as is, so its status
                                // and exception reach the caller instead of the original 401 body.
                                return jwtResult;
                            }
                        } catch (CyrizoException e) {
                            Logger.exception("CyrizoHttpRequest.getResponse", e);
                            // A CyrizoException thrown during refresh becomes a 500 Result
                            // instead of propagating.
                            return new Result<>(500, e.getMessage());
                        }
                    }
                }
                // Reached by every status other than 503 unless the 401 branch returned; a
                // non-empty X-Authorization in the response becomes the saved JWT, which later
                // requests then send.
                default: {
                    String jwt = response.headers().get("X-Authorization");
                    if (jwt != null && jwt.length() > 0) {
                        sharedElements.setJWTToken(jwt);
                        Logger.appendTag(TAG_NETWORK).d("Jwt from Response Headers[X-Authorization] is saved in sharedElements.");
                    }
                }
            }

            // Every status except 503 ends here, including 4xx and 5xx, so callers must check the
            // code.
            return new Result<>(code, res);
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is not a SocketException, so it has its own 504 Result; other
            // IOExceptions, such as an unknown host, propagate.
            return new Result<>(504, "Request Timed Out");
        } catch (SocketException e) {
            return new Result<>(500, "Socket Exception");
        }

    }

    /**
     * Collects context, JWT policy, URL and headers; each terminal verb method completes the
     * request and constructs HttpDefaultClass from this Builder.
     */
    public static class Builder {

        private Context mContext;
        private Request.Builder mRequest;
        private boolean mShouldRefreshJWT;
        private String mUrl;

        public Builder(Context context, boolean shouldRefreshJWT, String endPoint) {
            mContext = context;
            mShouldRefreshJWT = shouldRefreshJWT;
            SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(context);
            // The endpoint is appended with no separator or encoding, so it must bring its own
            // slash and any query string.
            mUrl = sharedElements.getGatewayURL() + endPoint;
            mRequest = new Request.Builder();
        }


        /**
         * Builds the query string by hand: each value becomes key=URL-encoded value plus &, and
         * the trailing & is cut. Example: {a:[x y, z]} gives ...?a=x+y&a=z. An empty or null key
         * appends the value raw and unencoded; no parameters leaves the URL without ?.
         */
        public Builder(Context context, boolean shouldRefreshJWT, String endPoint, QueryParameters queryParameters) {
            mContext = context;
            mShouldRefreshJWT = shouldRefreshJWT;
            SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(context);
            String url = sharedElements.getGatewayURL() + endPoint;
            mRequest = new Request.Builder();

            if (queryParameters != null && queryParameters.getQueryParams() != null && queryParameters.getQueryParams().size() > 0) {
                url = url + "?";
                StringBuilder query = new StringBuilder(url);
                for (Map.Entry<String, ArrayList<String>> entry : queryParameters.getQueryParams().entrySet()) {
                    for (String value : entry.getValue()) {
                        if (entry.getKey() == null || entry.getKey().length() == 0) { // No key, Only Value
                            query.append(value);
                        } else {
                            try {
                                query.append(entry.getKey())
                                        .append("=")
                                        .append(URLEncoder.encode(value, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                query.append(entry.getKey())
                                        .append("=")
                                        .append(value);
                            }
                        }
                        query.append("&");
                    }
                }
                url = query.toString();
                //remove last &
                url = url.substring(0, url.length() - 1);
            }
            mUrl = url;
        }


        /**
         * HttpUrl parses the URL and percent-encodes keys and values; HttpUrl.get throws
         * IllegalArgumentException if gateway URL plus endpoint is not a valid http or https URL.
         * A null map adds no parameters.
         */
        public Builder(Context context, boolean shouldRefreshJWT, String endPoint, Map<String, String> queryParameters) {
            mContext = context;
            mShouldRefreshJWT = shouldRefreshJWT;
            SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(context);
            String url = sharedElements.getGatewayURL() + endPoint;
            mRequest = new Request.Builder();

            HttpUrl.Builder qurlBuilder = HttpUrl
                    .get(url)
                    .newBuilder();

            if (queryParameters != null) {
                for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    qurlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            mUrl = qurlBuilder.build().toString();
        }

        /**
         * Runs at each terminal call: sets the URL and appends the default headers, adding
         * X-Authorization only when a JWT is saved. addHeader appends, so headers added earlier
         * stay and a repeated name yields two values.
         */
        private void setupRequest() {
            synchronized (this) {
                SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(mContext);
                mRequest.url(mUrl)
                        .addHeader("X-User-Agent", Utilities.getUserAgentAsJSON(mContext))
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Language", "all");
                if(sharedElements.getSavedJWTToken().length() > 0)
                    mRequest.addHeader("X-Authorization", sharedElements.getSavedJWTToken());
            }
        }

        /**
         * Synchronized on the builder, like setupRequest; a null map adds nothing.
         */
        private void headers(HashMap<String, String> map) {
            synchronized (this) {
                if (map != null) {
                    Set<Map.Entry<String, String>> entries = map.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        mRequest.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        public Builder addHeader(String key, String value) {
            HashMap<String, String> map = new HashMap<>();
            map.put(key, value);
            headers(map);
            return this;
        }

        /**
         * A null or empty map adds nothing.
         */
        public Builder addHeaders(@NonNull HashMap<String, String> map) {
            if (map != null && map.size() > 0) {
                headers(map);
            }
            return this;
        }

        /**
         * Each terminal call sets up headers, fixes the method and builds at once, so headers
         * added to the Builder afterwards do not reach the returned instance.
         */
        public HttpDefaultClass delete() {
            setupRequest();
            mRequest.delete();
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass get() {
            setupRequest();
            mRequest.get();
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass post(RequestBody body) {
            setupRequest();
            mRequest.post(body);
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass put(RequestBody body) {
            setupRequest();
            mRequest.put(body);
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass delete(String json) {
            setupRequest();
            // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mRequest.delete(body);
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass post(String json) {
            setupRequest();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mRequest.post(body);
            return new HttpDefaultClass(this);
        }

        public HttpDefaultClass put(String json) {
            setupRequest();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mRequest.put(body);
            return new HttpDefaultClass(this);
        }

        /**
         * Form-encodes every entry and removes it from the caller's map, which is empty
         * afterwards; a null form throws NullPointerException.
         */
        public HttpDefaultClass post(HashMap<String, String> form) {
            setupRequest();
            FormBody.Builder builder = new FormBody.Builder();
            Iterator<Entry<String, String>> iter = form.entrySet().iterator();
            while (iter.hasNext()) {
                Entry<String, String> entry = iter.next();
                builder.add(entry.getKey(), entry.getValue());
                iter.remove();
            }
            RequestBody formBody = builder.build();
            mRequest.post(formBody);
            return new HttpDefaultClass(this);
        }
    }
}
