/*
 * Loads the profile with an asynchronous, bodiless POST to HomePage/getProfile. The constructor
 * only hands the listener to the base class. execute routes the JSON object response, or the
 * failure, to the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.home;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetProfile extends ApiResponseHandler<JsonObject> {

    public interface GetProfileApi {
        @POST("HomePage/getProfile")
        Call<JsonObject> getProfile();
    }

    public GetProfileApi api = ServiceFactory.createService(GetProfileApi.class);

    public GetProfile(ResponseListener<JsonObject> listener) {
        super(listener);
    }

    @Override
    public void execute() {
        api.getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Retrofit calls this for any HTTP reply, including error status codes; only
                // transport or conversion failures go to onFailure.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

}
