/*
 * Registers a user session by sending a GET to an authentication service, with a policy id, phone
 * number and product as query parameters. The constructor only stores the phone number and
 * product. The policy id is built in execute(), so it reflects the region selector at send time.
 * The response goes to handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.di.AppRegistry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class RegisterUserSessionRequest extends ApiResponseHandler<JsonObject> {
    public RegisterUserSessionApis api;

    /**
     * Sent as the phonenumber query parameter.
     */
    public String phoneNumber;
    public String product;

    public RegisterUserSessionRequest(String mobileNumber, String product, ResponseListener l) {
        super(l);

        this.phoneNumber = mobileNumber;
        this.product = product;

        this.api = ServiceFactory.createService(RegisterUserSessionApis.class);
    }

    @Override
    public void execute() {

        // The policy id is a fixed URN prefix, then the region's policyIdPrefix(), then
        // "mfp_Card_Validate"; a region prefix of "ab_" makes the id end in
        // ":ab_mfp_Card_Validate".
        String policyId = "urn:ibm:security:authentication:asf:" + AppRegistry.getRegionSelector().policyIdPrefix() + "mfp_Card_Validate";
        api.registerUser(policyId, phoneNumber,product).enqueue(new Callback<JsonObject>() {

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
         * When Retrofit resolves this against the base URL, each dot-dot segment removes one
         * directory and surplus segments stop at the root. The call therefore reaches
         * mga/sps/authsvc at the host root when the base path is at most eight directories deep.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        @Headers("content-type: application/json")
        Call<JsonObject> registerUser(@Query("PolicyId") String policyId, @Query("phonenumber") String phoneNumber, @Query("product") String product);
    }

}
