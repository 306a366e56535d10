/*
 * Sends a lead-generation request for an existing user. The mobile number and product given to the
 * constructor go into a ProductRequest, which Gson serializes as a one-element JSON array and
 * which is posted asynchronously as the params form field. The response and any transport failure
 * go to the inherited handleResponse and handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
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

public class ApplyProductRequest extends ApiResponseHandler<JsonObject> {

    public ProductRequest request;
    public ApplyProductApis api = ServiceFactory.createService(ApplyProductApis.class);

    public ApplyProductRequest(String number, String galCard, ResponseListener responseListener) {
        super(responseListener);
        request = new ProductRequest();
        request.setMobileNumber(number);
        // galCard is stored as the product value.
        request.setProduct(galCard);
    }

    @Override
    public void execute() {
        ArrayList<ProductRequest> objectArrayList = new ArrayList<>();
        objectArrayList.add(request);

        Gson gson = new Gson();
        // The list wrapper means the server receives an array holding one object.
        String json = gson.toJson(objectArrayList);

        api.applyProduct(json).enqueue(new Callback<JsonObject>() {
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

    public interface ApplyProductApis {

        @POST("LeadGeneration/leadGenerationExistingUser")
        @FormUrlEncoded
        @Headers({
                "Content-Type: application/x-www-form-urlencoded"
        })
        Call<com.google.gson.JsonObject> applyProduct(@Field("params") String data);
    }
}
