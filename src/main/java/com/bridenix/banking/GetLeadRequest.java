/*
 * Fetches a lead by id. execute wraps a LeadRequest in a one-element list, serializes it with Gson
 * to a JSON array string and posts it as the form field "params". A 409 reply becomes
 * RegistrationException(true, false) passed to handleError; other statuses go to handleResponse
 * and transport failures to handleError.
 */
package com.bridenix.banking;

import com.bridenix.uc.RegistrationException;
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

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetLeadRequest extends ApiResponseHandler {

    public final GetLeadApi api = ServiceFactory.createService(GetLeadApi.class);
    public final LeadRequest request;

    public GetLeadRequest(String leadId, ResponseListener listener) {
        super(listener);
        request = new LeadRequest();
        // The lead id is the only field set on the body.
        request.setLeadId(leadId);
    }

    @Override
    public void execute() {
        List<LeadRequest> requests = new ArrayList<>();
        requests.add(request);
        // A JSON array with one element, for example [{...}], sent as a single form value.
        String queryString = new Gson().toJson(requests);

        api.getLead(queryString).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 409) {
                    // A 409 conflict is reported as a registration error.
                    handleError(new RegistrationException(true, false));
                } else {
                    // Every status except 409 reaches handleResponse.
                    handleResponse(response);
                }
            }
        });
    }

    public interface GetLeadApi {

        @POST("LeadGeneration/getLead")
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> getLead(@Field("params") String params);
    }
}
