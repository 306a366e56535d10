/*
 * Loads the initial properties once and shares the successful Response through a static field
 * across every instance. execute replays the cached Response on a new thread when one exists;
 * otherwise it posts, caches a successful reply and hands it to handleResponse.
 * clearCachedResponse makes the next execute go back to the network, and setCachedResponse lets
 * callers seed the cache directly.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class ConfigurationsRequest extends ApiResponseHandler<JsonObject> {

    public ConfigurationsApi api = ServiceFactory.createService(ConfigurationsApi.class);

    /**
     * Shared by all instances; null means no successful load yet, or the cache was cleared.
     */
    public static Response<JsonObject> cachedResponse;

    public ConfigurationsRequest(ResponseListener listener) {
        super(listener);
    }

    /**
     * Raw-typed, so any Response can be stored; the argument is returned unchanged to allow
     * chaining.
     */
    public static Response setCachedResponse(Response response) {
        cachedResponse = response;
        return response;
    }

    /**
     * Only the next execute is affected; a replay already started still delivers.
     */
    public static void clearCachedResponse() {
        cachedResponse = null;
    }

    public final boolean hasCachedResponse() {
        return cachedResponse != null;
    }

    /**
     * The same Response object is handed over on every replay; its body was already converted, so
     * nothing is read from the network again.
     */
    private void deliverCachedResponse() {
        handleResponse(cachedResponse);
    }

    @Override
    public void execute() {
        if (hasCachedResponse()) {
            // A cached response is delivered on a separate thread
            new Thread(this::deliverCachedResponse).start();
        } else {
            // The request has no body; only the headers on the interface method are sent.
            Call<JsonObject> request = api.loadInitialProperties();
            request.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    handleError(t);
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // Only a successful response is cached. An error status or onFailure
                    // leaves the cache empty. The response is stored before it is
                    // handled.
                    if (response.isSuccessful()) {
                        ConfigurationsRequest.cachedResponse = response;
                    }
                    handleResponse(response);
                }
            });
        }
    }

    public interface ConfigurationsApi {

        @POST("Login/v1/loadinitialproperties")
        @Headers({"accept: application/json", "content-type: application/json",})
        Call<JsonObject> loadInitialProperties();
    }
}
