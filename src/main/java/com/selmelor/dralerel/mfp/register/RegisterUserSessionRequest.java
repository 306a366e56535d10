/*
 * Builds a login-style request that carries a user name and password and posts it to an
 * authentication service endpoint, with a policy identifier passed as a query parameter. The
 * constructor creates the Retrofit proxy and fills the LogEntry body once. execute then sends it
 * asynchronously and forwards the outcome to the ApiResponseHandler base, whose handleResponse and
 * handleError notify the supplied listener.
 */
package com.selmelor.dralerel.mfp.register;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.di.AppRegistry;

import strings.StringConcat;

import model.LogEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RegisterUserSessionRequest extends ApiResponseHandler<JsonObject> {

    public RegisterUserSessionApis registerApi;
    public LogEntry sessionRequestBody;
    public String password;
    public String userName;

    public RegisterUserSessionRequest(String userName, String password, final ResponseListener<JsonObject> responseListener) {
        super(responseListener);

        this.userName= userName;
        this.password= password;

        registerApi = ServiceFactory.createService(RegisterUserSessionApis.class);
        sessionRequestBody = new LogEntry();
        sessionRequestBody.setUserName(userName);
        sessionRequestBody.setPassword(password);
    }

    @Override
    public void execute() {
        // The policy id is assembled on every call from a fixed prefix, the region-specific part
        // from the current region selector, and a fixed suffix. A region change between
        // construction and execute is therefore picked up.
        String policy = StringConcat.concat("urn:ibm:security:authentication:asf:", AppRegistry.getRegionSelector().policyIdPrefix(), "mfp_Card_Validate");

        Call<JsonObject> call = registerApi.registerUser(policy, sessionRequestBody);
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

    public interface RegisterUserSessionApis {
        /**
         * The relative path is resolved against the service base URL, so each leading '..' segment
         * climbs one level up from the base path.
         */
        @Headers("content-type: application/json")
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> registerUser(@Query("PolicyId") String queryString, @Body LogEntry postBody);
    }

}
