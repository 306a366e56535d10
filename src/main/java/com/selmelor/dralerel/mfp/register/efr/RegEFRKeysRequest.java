/*
 * Requests key material from the pre-login lead-generation service, identifying the call only by a
 * correlation id and a session id sent as headers. The constructor stores both and creates the
 * Retrofit proxy. execute posts with no body, asynchronously, and hands every reply, whatever its
 * status, to handleResponse and any transport failure to handleError.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegEFRKeysRequest extends ApiResponseHandler<JsonObject> {
    public final KeysApi keysApi;
    public final String correlationId;
    public final String sessionId;
    public RegEFRKeysRequest(String correlationId,String sessionId,final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        keysApi = ServiceFactory.createService(KeysApi.class);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
    }

    @Override
    public void execute() {
        Call<JsonObject> call = keysApi.getKeyApi(this.correlationId,this.sessionId);
        call.enqueue(new Callback<JsonObject>() {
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

    public interface KeysApi{

        /**
         * Declares a form content type although no form fields are sent; both values travel only
         * in headers.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/getEFRKeysPreLogin")
        Call<JsonObject> getKeyApi(@Header("x-correlation-id") String correlationID,@Header("sessionID") String sessionID);
    }
}
