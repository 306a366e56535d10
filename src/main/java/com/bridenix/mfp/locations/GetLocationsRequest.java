/*
 * Requests branch locations with an asynchronous, bodiless POST to Location/getBranchLocation. The
 * constructor records a latitude and longitude in final fields and registers the listener through
 * the base class. execute sends the call and hands the JSON object response, or the failure, to
 * the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.locations;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public class GetLocationsRequest extends ApiResponseHandler<JsonObject> {

    public interface GetLocationsApi {
        @POST("Location/getBranchLocation")
        Call<JsonObject> getLocations();
    }

    public GetLocationsApi api = ServiceFactory.createService(GetLocationsApi.class);

    /**
     * Final fields cannot change after the constructor sets them, so a different position needs a
     * new instance.
     */
    public final double latitude;
    public final double longitude;

    public GetLocationsRequest(double latitude, double longitude,
                               ResponseListener<JsonObject> listener) {
        super(listener);

        this.latitude = latitude;
        this.longitude = longitude;

    }

    @Override
    public void execute() {

        // A fresh Call is built on every execute, so one instance can be executed more than once.
        api.getLocations()
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        GetLocationsRequest.this.handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        GetLocationsRequest.this.handleError(t);
                    }
                });
    }
}
