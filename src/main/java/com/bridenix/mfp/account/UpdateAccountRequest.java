/*
 * Renames an account by sending its id and a new alias. Everything is fixed in the constructor,
 * which reads account.getId(), so the account must be non-null. Execute serializes the single
 * AccountAliasRequest inside a one-element list to a JSON array string and posts it as the form
 * field params. The reply goes to handleResponse and a transport failure to handleError.
 */
package com.bridenix.mfp.account;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.AccountAliasRequest;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateAccountRequest extends ApiResponseHandler {

    public AccountAliasRequest params;
    public UpdateAccountApis api;

    public UpdateAccountRequest(OwnAccount account, String alias, ResponseListener listener) {
        super(listener);
        api= ServiceFactory.createService(UpdateAccountApis.class);
        params = new AccountAliasRequest();
        params.setAccountId(account.getId());
        params.setAliasName(alias);
    }

    @Override
    public void execute() {

        // A list of one is needed because the endpoint expects an array. Gson produces a string of
        // the form [{...}], which Retrofit then form-encodes under the key params.
        List<AccountAliasRequest> requestList = new ArrayList<>();
        requestList.add(params);
        Gson gson = new Gson();
        String body=  gson.toJson(requestList);

      api.updateAccount(body).enqueue(new Callback<JsonObject>() {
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

    public interface UpdateAccountApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/updateAccountAlias")
        Call<JsonObject> updateAccount(@Field(value="params") String params);
    }
}
