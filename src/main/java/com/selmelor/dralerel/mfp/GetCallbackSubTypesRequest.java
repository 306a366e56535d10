/*
 * Loads callback service request types with a GET to Help/callBackServiceRequestTypes and passes
 * the result to ApiResponseHandler. execute enqueues the call. The callback sends each received
 * response to handleResponse through deliverResponse, and each transport failure to handleError
 * through deliverError. The class extends the raw ApiResponseHandler type, so the JsonArray
 * element type is fixed only on the Retrofit call and its callback.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetCallbackSubTypesRequest extends ApiResponseHandler {

    public GetSubTypesApi api = ServiceFactory.createService(GetSubTypesApi.class);

    public GetCallbackSubTypesRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    public static void deliverError(GetCallbackSubTypesRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetCallbackSubTypesRequest instance, Response<JsonArray> response) {
        instance.handleResponse(response);
    }

    @Override
    public void execute() {
        // No parameters or headers are added per call, so every execute sends an identical
        // request.
        api.getSubTypes().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                deliverResponse(GetCallbackSubTypesRequest.this, response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                deliverError(GetCallbackSubTypesRequest.this, t);
            }
        });
    }

    public interface GetSubTypesApi {

        @GET("Help/callBackServiceRequestTypes")
        Call<JsonArray> getSubTypes();
    }
}
