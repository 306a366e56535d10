/*
 * Applies an operation to an existing beneficiary. The constructor records the id, operation type,
 * alias and favourite flag in a ManageBeneficiaryBody. execute posts that body as a one-element
 * JSON array in the params form field, and the reply or error goes to the inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ManageBeneficiaryRequest extends ApiResponseHandler {
    public ManageBeneficiaryApi manageApi
            = com.selmelor.dralerel.manager.ServiceFactory.createService(ManageBeneficiaryApi.class);
    public ManageBeneficiaryBody body;

    public ManageBeneficiaryRequest(String id,String operationType,String name,String country,
                                  String alias, boolean favorite,
                                  ResponseListener mResponseListener) {
        super(mResponseListener);
        // Example: id "7", operationType "X", alias null and favorite true give params
        // [{"beneficiaryID":"7","favourite":true,"operationType":"X"}], with alias omitted because
        // it is null.
        body = new ManageBeneficiaryBody();
        body.setBeneficiaryID(id);
        body.setOperationType(operationType);
        body.setAlias(alias);
        body.setFavourite(favorite);
    }

    @Override
    public void execute() {
        ArrayList<ManageBeneficiaryBody> request = new ArrayList<>();
        ManageBeneficiaryBody manageBeneficiaryBody = this.body;
        request.add(manageBeneficiaryBody);
        String params = new Gson().toJson(request);
        // These callbacks carry no nullness annotations but behave like the others: HTTP replies
        // go to handleResponse and transport or conversion failures to handleError.
        manageApi.manageBeneficiary(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }


    public interface ManageBeneficiaryApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Beneficiary/manageBeneficiary")
        @FormUrlEncoded
        Call<JsonObject> manageBeneficiary(@Field("params") String body);
    }
}
