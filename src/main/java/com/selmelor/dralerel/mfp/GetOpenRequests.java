/*
 * Fetches active service requests with a form POST to Help/getActiveServiceRequest. The
 * constructor fills a ServiceRequestTypeRequest with the fixed type code "113", so unless params
 * is replaced, every instance asks for the same type. execute serializes that object with Gson
 * inside a one-element list and sends the JSON text as the form field params. The callback hands
 * each received response to handleResponse and each transport failure to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetOpenRequests extends ApiResponseHandler<JsonObject> {

    public OpenRequestsApis api = ServiceFactory.createService(OpenRequestsApis.class);
    public ServiceRequestTypeRequest params;

    public GetOpenRequests(ResponseListener responseListener) {
        super(responseListener);
        this.params = new ServiceRequestTypeRequest();
        // Fixed in the constructor; a caller can send another type only by replacing params before
        // execute.
        this.params.setSrTypeCode("113");
    }

    public static void deliverResponse(GetOpenRequests instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetOpenRequests instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);
        // Produces a JSON array holding the single params object, which Retrofit url-encodes into
        // the params field.
        String json = new Gson().toJson(input);
        api.getOpenRequests(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(GetOpenRequests.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetOpenRequests.this, t);
            }
        });
    }

    public interface OpenRequestsApis {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/getActiveServiceRequest")
        Call<JsonObject> getOpenRequests(@Field(value = "params") String option);
    }
}
