/*
 * Fetches EPP data from Payments/getUserEPP as a JSON object and passes the result to the
 * inherited handlers. The service is created once in the constructor, and each execute() sends a
 * fresh asynchronous GET with no parameters.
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

public class GetUserEppRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Final, so the service chosen at construction is used for every execute() call on this
     * instance.
     */
    public final GetUserEppApi userEppApi;

    public GetUserEppRequest(ResponseListener responseListener) {
        super(responseListener);
        userEppApi = ServiceFactory.createService(GetUserEppApi.class);
    }

    @Override
    public void execute() {
        userEppApi.getUserEPP().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Any status code, including 404, is passed on unchanged here, unlike in
                // GetUserBNPLRequest.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface GetUserEppApi {
        @GET("Payments/getUserEPP")
        Call<JsonObject> getUserEPP();
    }

}
