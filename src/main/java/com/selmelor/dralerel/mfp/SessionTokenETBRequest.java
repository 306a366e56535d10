/*
 * Requests a session token for an application id from the LeadGeneration getSessionTokenPl
 * endpoint. The constructor builds a single ApplicationIdRequest and stores the correlation and
 * session ids. execute serializes the request as a one-element JSON array into the form field
 * params and sends the ids as headers. Responses of any status go to handleResponse and transport
 * failures to handleError, with no further checks here.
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

public class SessionTokenETBRequest extends ApiResponseHandler<JsonObject> {
    public SessionTokenApi api;
    public ApplicationIdRequest tokenRequest;
    public String correlationId;
    public String sessionId;

    public SessionTokenETBRequest(String cid, String applicationId, String sessionId, ResponseListener response) {
        super(response);
        tokenRequest = new ApplicationIdRequest();
        tokenRequest.setApplicationID(applicationId);
        // The cid argument is the value that becomes the x-correlation-id header.
        this.correlationId = cid;
        this.sessionId = sessionId;
        api = ServiceFactory.createService(SessionTokenApi.class);
    }

    @Override
    public void execute() {
        // The list wrapper makes the params value a JSON array such as [{...}] rather than a bare
        // object.
        List<ApplicationIdRequest> parameters = new ArrayList<>();
        parameters.add(tokenRequest);

        Gson gson = new Gson();
        String params = gson.toJson(parameters);

        // Only the application id goes in params; the correlation and session ids are passed as
        // headers.
        api.getSessionTokenReq(correlationId, sessionId, params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                SessionTokenETBRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SessionTokenETBRequest.this.handleError(t);
            }
        });
    }

    public interface SessionTokenApi {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/getSessionTokenPl")
        Call<JsonObject> getSessionTokenReq(@Header("x-correlation-id") String correlationId,
                                           @Header("sessionID") String sessionId,
                                           @Field("params") String params);
    }
}
