/*
 * Fetches the FAQ list with an asynchronous POST to Help/getFaqs that carries no body or
 * parameters, and types the reply as a top-level JSON array. The constructor only passes the
 * listener to the base class. execute builds a fresh call each time and passes the response or the
 * failure to the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.help;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

public class GetFaqsRequest extends ApiResponseHandler<JsonArray> {

    public interface GetFaqsApi {

        @POST("Help/getFaqs")
        Call<JsonArray> getFaqs();
    }

    public GetFaqsApi api = ServiceFactory.createService(GetFaqsApi.class);

    public GetFaqsRequest(ResponseListener<JsonArray> listener) {
        super(listener);
    }

    @Override
    public void execute() {
        api.getFaqs().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }
}
