/*
 * Sends one new beneficiary to the server. The constructor builds a BeneficiaryDetails from the
 * flat arguments, with nested BankDetails and AccountDetails. execute then serializes it and posts
 * it asynchronously. The outcome of the call, success or failure, goes to the inherited handlers
 * of ApiResponseHandler, which received the listener.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AddBeneficiaryRequest extends ApiResponseHandler<JsonObject> {
    public AddBeneficiaryApi addBeneficiaryApi
            = com.selmelor.dralerel.manager.ServiceFactory.createService(AddBeneficiaryApi.class);
    public BeneficiaryDetails beneficiary;

    public AddBeneficiaryRequest(String operationType, String title, String currency,String firstName,
                                 String iban, String accountNo,String bic, String type,String address,
                                 String relationshipID,String personalNote,
                                 ResponseListener mResponseListener) {
        super(mResponseListener);
        // Maps the arguments to fields as the code names them: title becomes the country code and
        // personalNote the alias. Null arguments are kept as null, and Gson leaves those keys out
        // of the JSON.
        beneficiary = new BeneficiaryDetails();
        beneficiary.setName(firstName);
        beneficiary.setOperationType(operationType);
        beneficiary.setAlias(personalNote);
        beneficiary.setCountryCode(title);
        beneficiary.setRelationshipID(relationshipID);
        BankDetails bankDetails = new BankDetails();
        bankDetails.setAddress(address);
        bankDetails.setBic(bic);
        bankDetails.setBicType(type);
        beneficiary.setBankDetails(bankDetails);
        AccountDetails accountDetails = new AccountDetails();
        accountDetails.setAccountNumber(accountNo);
        accountDetails.setIban(iban);
        accountDetails.setCurrency(currency);
        beneficiary.setAccountDetails(accountDetails);
    }

    @Override
    public void execute() {
        // The server receives a one-element JSON array such as
        // [{"name":...,"bankDetails":{...},"accountDetails":{...}}], not a bare object.
        ArrayList<BeneficiaryDetails> body = new ArrayList<>();
        BeneficiaryDetails beneficiary = this.beneficiary;
        body.add(beneficiary);
        String params = new Gson().toJson(body);
        // The call runs off the calling thread. onResponse fires for any HTTP reply, including
        // error status codes. onFailure fires for network or conversion errors.
        addBeneficiaryApi.addBeneficiary(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface AddBeneficiaryApi {
        /**
         * Form-encoded POST whose single field, params, carries the JSON text, so after
         * URL-encoding the body starts params=%5B%7B for the leading [{.
         */
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Beneficiary/addBeneficiary")
        @FormUrlEncoded
        Call<JsonObject> addBeneficiary(@Field("params") String body);
    }
}
