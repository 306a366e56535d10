/*
 * Registers a customer by posting a CustomerDetails object as a JSON body. The constructor starts
 * with an empty CustomerDetails that callers fill in or replace through setRequest before calling
 * execute. A 409 reply becomes a RegistrationException passed to handleError; every other status
 * goes to handleResponse, and transport failures go to handleError.
 */
package com.bridenix.banking;

import com.bridenix.uc.RegistrationException;
import com.google.gson.JsonObject;

import app.models.CustomerDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class CreateLeadRequest extends ApiResponseHandler {

    public RegisterUserApi api = ServiceFactory.createService(RegisterUserApi.class);
    public CustomerDetails request;

    public CreateLeadRequest(ResponseListener listener) {
        super(listener);
        // execute sends whatever this field holds when it is called, so filling it in after
        // construction still counts.
        request = new CustomerDetails();
    }

    @Override
    public void execute() {

        // The body is converted to JSON by the service's converter.
        Call<JsonObject> req = api.registerUser(request);
        req.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 409) {
                    // A 409 conflict is reported as a registration error.
                    handleError(new RegistrationException(true));
                } else {
                    // Any status other than 409, including other error codes, reaches
                    // handleResponse.
                    handleResponse(response);
                }
            }
        });
    }

    /**
     * Replaces the body that the next execute sends; null is not checked.
     */
    public void setRequest(CustomerDetails request) {
        this.request = request;
    }

    public interface RegisterUserApi {

        @Headers({"accept: application/json", "content-type: application/json"})
        @POST("Login/v1/registerUserV2")
        Call<JsonObject> registerUser(@Body CustomerDetails request);
    }
}
