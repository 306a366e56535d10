/*
 * Fetches the rewards list from AccountsAndCards/getRewards and forwards it to the inherited
 * handlers. The body is typed as a top-level JSON array rather than an object. Construction
 * creates the service, and execute() starts one asynchronous GET per call.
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

public class GetRewardsRequest extends ApiResponseHandler<JsonArray> {

    public GetRewardsApi rewardsApi;

    public GetRewardsRequest(ResponseListener responseListener) {
        super(responseListener);
        rewardsApi = ServiceFactory.createService(GetRewardsApi.class);
    }

    @Override
    public void execute() {
        rewardsApi.getRewards().enqueue(new Callback<JsonArray>() {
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

    public interface GetRewardsApi {

        /**
         * Unlike the Help endpoints, this method declares no accept or content-type headers, so
         * the request carries none of its own.
         */
        @GET("AccountsAndCards/getRewards")
        Call<JsonArray> getRewards();

    }

}
