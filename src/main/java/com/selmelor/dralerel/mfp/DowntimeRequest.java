/*
 * Fetches a maintenance-status JSON document with a plain GET that carries no correlation or
 * session headers. The outcome goes to the inherited handlers. Retrofit calls onResponse for any
 * HTTP reply, including error statuses, so every reply reaches handleResponse, and only transport
 * or conversion failures reach handleError. Callers construct it with a listener and then call
 * execute for each fetch.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class DowntimeRequest extends ApiResponseHandler<JsonObject> {
    public DowntimeApi api = ServiceFactory.createService(DowntimeApi.class);

    public DowntimeRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public void execute() {
        // A new Call is built on every execute, so the same instance can fetch again; a single
        // Retrofit Call can be enqueued only once.
        Call<JsonObject> call = api.getDowntimeStatus();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface DowntimeApi {
        @Headers("Content-Type: application/json")
        @GET("maintenance.JSON")
        Call<JsonObject> getDowntimeStatus();
    }
}
