/*
 * Requests rewards for one account. The constructor creates the Retrofit service and an empty
 * AccountIdRequest, setRewardParam fills in the account id, and execute sends it. The request
 * object is wrapped in a one-element list and serialized to a JSON array string, which goes out as
 * the form field params. The reply is forwarded to handleResponse and transport failures to
 * handleError.
 */
package com.bridenix.mfp.account;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.AccountIdRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetRewardsRequest extends ApiResponseHandler {

    public GetRewardsApis api ;
    public AccountIdRequest params;

    public GetRewardsRequest(ResponseListener listener) {
        super(listener);
        api= ServiceFactory.createService(GetRewardsApis.class);
        params = new AccountIdRequest();
    }

    @Override
    public void execute() {

        // The endpoint takes an array, so even a single request is sent as a list of one. Because
        // params is read here, setRewardParam must run before execute.
        List<AccountIdRequest> requestList = new ArrayList<>();
        requestList.add(params);
        Gson gson = new Gson();
        String body=  gson.toJson(requestList);

       api.getRewards(body).enqueue(new Callback<JsonObject>() {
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

    public interface GetRewardsApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getRewards")
        Call<JsonObject> getRewards(@Field(value="params") String params);
    }

    /**
     * Overwrites the account id in the shared params object; a call made after execute has
     * serialized the body does not change that request.
     */
    public void setRewardParam(String rewardParam) {
        params.setAccountId(rewardParam);
    }
}
