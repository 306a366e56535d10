/*
 * Fetches the regions and cities and passes the response to handleResponse, or a transport failure
 * to handleError. The reply is typed as a JsonArray rather than a JsonObject.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class RegionsAndCitiesRequest extends ApiResponseHandler {

    public RegionsAndCitiesApi api;

    public RegionsAndCitiesRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(RegionsAndCitiesApi.class);
    }

    @Override
    public void execute() {
        api.getRegionsAndCities().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Non-2xx statuses also arrive here, so judging success is up to handleResponse.
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * Declares both accept and content-type as JSON, although the GET sends no body.
     */
    public interface RegionsAndCitiesApi {
        @Headers({"accept: application/json", "content-type: application/json"})
        @GET("Login/v1/regionsandcities")
        Call<JsonArray> getRegionsAndCities();
    }
}
