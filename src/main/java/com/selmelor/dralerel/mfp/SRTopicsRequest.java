/*
 * Fetches the list of service-request topics with a body-less POST and hands the raw JSON array
 * result to the inherited handler. execute starts the call asynchronously. Any response, whatever
 * its HTTP status, goes to handleResponse, and transport failures go to handleError.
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
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SRTopicsRequest extends ApiResponseHandler<JsonArray> {

    /**
     * One API instance is made for each request object, created at construction before the
     * constructor body runs, so execute can be called straight after the constructor.
     */
    public final SRTopicsRequestApi serviceApi = ServiceFactory.createService(SRTopicsRequestApi.class);

    public SRTopicsRequest(ResponseListener response) {
        super(response);
    }

    @Override
    public void execute() {

        serviceApi.serviceRequest().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                SRTopicsRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                SRTopicsRequest.this.handleError(t);
            }
        });
    }

    public interface SRTopicsRequestApi {
        @Headers({"accept: application/json", "content-type: application/json"})
        @POST("Login/v1/loadSrTopics")
        Call<JsonArray> serviceRequest();
    }
}
