/*
 * Posts one device's application ID to the getEFRKeysPl path and forwards the reply to the
 * inherited handlers. The constructor stores the correlation and session IDs and wraps the device
 * ID in an AppRegistrationRequest. Execute then serializes that object as a one-element JSON array
 * and sends it as the URL-encoded form field params, with the two IDs as headers. Every HTTP reply
 * goes to handleResponse and only transport or conversion failures go to handleError, with no
 * status-specific mapping.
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
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EFRKeyRequestETB extends ApiResponseHandler<JsonObject> {
    /**
     * These fields are public and not final, so a caller can swap the api, the params object or
     * either ID after construction; execute sends whatever they hold when it runs.
     */
    public KeysApi api;
    public AppRegistrationRequest params;
    public String correlationId;
    public String sessionId;

    public EFRKeyRequestETB(String correlationId, String aDeviceId, String sessionId, ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        api = ServiceFactory.createService(KeysApi.class);
        params = new AppRegistrationRequest();
        params.setApplicationID(aDeviceId);
    }

    @Override
    public void execute() {
        // Wrapping the single request in a list makes Gson emit a JSON array holding one object,
        // not a bare object; that array text becomes the params form value.
        List<AppRegistrationRequest> requestParams = new ArrayList<>();
        requestParams.add(params);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(requestParams);

        Call<JsonObject> call = api.getKeyApi(correlationId, sessionId, jsonParams);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
              handleError(t);
            }
        });
    }

    public interface KeysApi {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("LeadGeneration/getEFRKeysPl")
        Call<JsonObject> getKeyApi(@Header("x-correlation-id") String correlationId,
                                   @Header("sessionID") String sessionId, @Field("params") String aRequestBody);
    }
}
