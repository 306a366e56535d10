/*
 * Posts one device's application ID to the getEFRKeys path and hands the reply to the inherited
 * handlers. The constructor fixes the correlation ID, session ID and an AppRegistrationRequest
 * holding the device ID. Execute serializes that request inside a one-element JSON array and sends
 * it URL-encoded as the form field params, with the IDs in the x-correlation-id and sessionID
 * headers. No status code is inspected: any HTTP reply reaches handleResponse and only transport
 * or conversion failures reach handleError.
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

public class EFRKeysRequest extends ApiResponseHandler<JsonObject> {
    /**
     * All four fields are final and assigned once in the constructor, so repeated execute calls
     * reuse the same endpoint proxy and headers; only the contents of the mutable params object
     * could differ between calls.
     */
    public final KeysApi api;
    public final AppRegistrationRequest params;
    public final String correlationId;
    public final String sessionId;

    public EFRKeysRequest(String correlationId, String aDeviceId, String sessionId, ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        api = ServiceFactory.createService(KeysApi.class);
        params = new AppRegistrationRequest();
        params.setApplicationID(aDeviceId);
    }

    @Override
    public void execute() {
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
        @POST("LeadGeneration/getEFRKeys")
        Call<JsonObject> getKeyApi(@Header("x-correlation-id") String correlationId,
                                   @Header("sessionID") String sessionId, @Field("params") String aRequestBody);
    }
}
