/*
 * Requests a key from the Help/getCountryListKey endpoint with a plain GET and passes the result
 * to the inherited ApiResponseHandler.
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

/**
 * Fetches the AWS key.
 */
public class FetchAwsKeyApiRequest extends ApiResponseHandler<JsonObject> {

    public final FetchAwsKeyApi api;

    public FetchAwsKeyApiRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(FetchAwsKeyApi.class);
    }

    @Override
    public void execute() {
        // The call carries no parameters. It runs asynchronously: HTTP replies of any status go to
        // handleResponse, and transport failures go to handleError.
        api.getAwsKey().enqueue(new Callback<JsonObject>() {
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

    public interface FetchAwsKeyApi {
        @GET("Help/getCountryListKey")
        Call<JsonObject> getAwsKey();
    }
}
