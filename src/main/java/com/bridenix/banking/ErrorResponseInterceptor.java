/*
 * Runs after chain.proceed, so it only edits the response that came back and never changes what is
 * sent. The message text comes from the errorMessage header, tried in turn as a JSON object, a
 * JSON array and the raw decoded string. It defaults to the generic error string when that header
 * is missing or empty.
 */
package com.bridenix.banking;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.flow2.LocaleUtils;

import com.bridenix.AppResources;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rewrites responses whose "statusCode" header is outside 200–299. The response
 * code becomes that value, and the message becomes a localized error text.
 */
public class ErrorResponseInterceptor implements Interceptor {

    public interface HeaderValueSource{
        String getValue();
    }

    public Context context;

    public ErrorResponseInterceptor(Context context) {
        this.context = context;
    }

    public static final String logTag = "MfpHeaderInterceptor";


    /**
     * The anchors force the whole string to match: groups of four Base64 characters, then an
     * optional padded group. Example: abcd matches and abc does not; an empty string matches
     * because zero groups are allowed.
     */
    public final boolean isBase64(String str) {
        Pattern p = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$");
        return p.matcher(str).find();
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        // Without this header the response is returned as is, whatever its HTTP code.
        String headerStatusCode = response.header("statusCode");
        if (headerStatusCode != null) {
            // If the value does not parse as an integer, the response code is kept.
            int statusCode = response.code();
            try {
                statusCode = Integer.parseInt(headerStatusCode);
            } catch (NumberFormatException ignored) {
            }
            // Example: header 500 on an HTTP 200 response gives code 500, while header 204 leaves
            // the response alone.
            if (statusCode < 200 || statusCode > 299) {
                try {
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.code(statusCode);

                    // Default text; it stays if the header is absent or empty, or if a parsed
                    // array has no elements.
                    String errorMessage = context.getString(AppResources.StringRes.genericError);

                    String responseString = response.header("errorMessage");

                    if (responseString != null && !responseString.isEmpty()) {

                        // The error value is URL-decoded as UTF-8 before it is parsed as JSON;
                        // a value that cannot be decoded is kept as is.
                        String finalErrorString;
                        try {
                            finalErrorString = URLDecoder.decode(responseString, "UTF-8");
                        } catch (IllegalArgumentException decodeException) {
                            finalErrorString = responseString;
                        }
                        JSONObject key = null;

                        try {
                            // If the object parses but lacks the needed key, getString throws and
                            // the catch below tries the same text as an array. That attempt also
                            // fails, so the raw decoded string becomes the message.
                            key = new JSONObject(finalErrorString);
                            if ("ar".equals(LocaleUtils.getLanguage(context))) {
                                errorMessage = key.getString("messageAr");
                            } else {
                                errorMessage = key.getString("message");
                            }
                        } catch (JSONException jsonException) {
                            try {
                                // The error may also come as an array of messages; the last one wins
                                JSONArray key_1 = new JSONArray(finalErrorString);

                                for (int k = 0; k < key_1.length(); k++) {
                                    if ("ar".equals(LocaleUtils.getLanguage(context))) {
                                        // For ar, an element whose messageAr is empty falls back
                                        // to its message.
                                        if (key_1.getJSONObject(k).getString("messageAr") != null && !key_1.getJSONObject(k).getString("messageAr").isEmpty()) {
                                            errorMessage = key_1.getJSONObject(k).getString("messageAr");
                                        } else {
                                            errorMessage = key_1.getJSONObject(k).getString("message");
                                        }
                                    } else {
                                        errorMessage = key_1.getJSONObject(k).getString("message");
                                    }

                                }
                                // Only text from the array path, and only for Arabic, is tested
                                // for Base64. A match is decoded and made into a String with the
                                // platform default charset.
                                if (errorMessage != null && "ar".equals(LocaleUtils.getLanguage(context))) {
                                    if (isBase64(errorMessage)) {
                                        byte[] data = Base64.decode(errorMessage, Base64.DEFAULT);
                                        errorMessage = new String(data);
                                    }

                                }
                            } catch (JSONException e) {
                                // The text is neither an object nor an array, so the decoded
                                // header itself becomes the message.
                                errorMessage = finalErrorString;
                            }
                        }
                    }
                    if(errorMessage != null) {
                        responseBuilder.message(errorMessage);
                    }
                    // response is reassigned only after build succeeds. An exception anywhere
                    // above, such as a null context, therefore returns the original response with
                    // its code unchanged.
                    response = responseBuilder.build();
                } catch (Exception e) {
                    e.toString();
                }
            }
        }

        return response;
    }
}
