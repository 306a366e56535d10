/*
 * Fetches a JSON object from Help/getCategories with a parameterless GET and hands the result to
 * the inherited handlers. The service is created once in the constructor, and every execute() call
 * enqueues a new asynchronous call, so calling it twice sends two requests.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetRequestCategoriesRequest extends ApiResponseHandler<JsonObject> {

    public GetRequestCategoriesApi getRequestCategoriesApi;

    public GetRequestCategoriesRequest(ResponseListener responseListener) {
        super(responseListener);
        getRequestCategoriesApi = ServiceFactory.createService(GetRequestCategoriesApi.class);
    }

    @Override
    public void execute() {
        // Retrofit invokes exactly one of the two callbacks. Any HTTP status, including error
        // codes, reaches onResponse, while only I/O or body conversion failures reach onFailure.
        getRequestCategoriesApi.getCategories().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface GetRequestCategoriesApi {
        @Headers({
                "content-type: application/json",
                "accept: application/json"
        })
        @GET("Help/getCategories")
        Call<JsonObject> getCategories();
    }

}
