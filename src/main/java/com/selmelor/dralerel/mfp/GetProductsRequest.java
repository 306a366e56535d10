/*
 * Loads product info with a GET to Login/v1/getProductInfo and keeps a successful response in a
 * static field shared by every instance. When that cached response exists, execute delivers it on
 * a new thread without touching the network. Otherwise execute enqueues the call, caches a
 * successful response and delivers it, and sends transport failures to handleError. clearCache
 * empties the cache, so the next execute goes back to the server.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetProductsRequest extends ApiResponseHandler<JsonArray> {

    /**
     * Static, so one cached response serves all instances until clearCache sets it back to null.
     */
    public static Response<JsonArray> cachedResponse;
    public GetProductsApi api = ServiceFactory.createService(GetProductsApi.class);

    public GetProductsRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * Stores the given response as the cache and returns the same object.
     */
    public static Response<JsonArray> cacheResponse(Response<JsonArray> response) {
        cachedResponse = response;
        return response;
    }

    public static void deliverResponse(GetProductsRequest instance, Response<JsonArray> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetProductsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void clearCache() {
        cachedResponse = null;
    }

    @Override
    public void execute() {
        if (this.hasCachedResponse()) {
            // The cached response is delivered on a separate thread
            new Thread(this::deliverCachedResponse).start();
            return;
        }

        // Only reached when the cache is empty. A non-2xx response is delivered but not cached, so
        // the next execute asks the server again.
        api.getProducts().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                // A successful response is cached before delivery, so a request made during delivery
                // already finds it.
                if (response.isSuccessful()) {
                    cachedResponse = response;
                }
                deliverResponse(GetProductsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                deliverError(GetProductsRequest.this, t);
            }
        });
    }

    public final boolean hasCachedResponse() {
        return cachedResponse != null;
    }

    /**
     * Reads the static field when the thread runs, not at the moment execute checked it.
     */
    private void deliverCachedResponse() {
        deliverResponse(this, cachedResponse);
    }

    public interface GetProductsApi {

        @GET("Login/v1/getProductInfo")
        Call<JsonArray> getProducts();
    }
}
