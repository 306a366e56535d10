/*
 * Posts a plan lookup for one lopType to Payments/getSegPlans and expects a JSON array back. The
 * constructor stores lopType in a LopTypeRequest. execute() serializes it with Gson inside a
 * one-element list, sends that text as the form field params, and routes the result to the
 * inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetSegmentsPlanRequest extends ApiResponseHandler<JsonArray> {

    public final GetSegmentPlansApi segmentPlansApi;
    /**
     * Built once per instance. Each execute() serializes it again, so repeated calls send the same
     * payload unless the object is changed in between.
     */
    public final LopTypeRequest planParams;

    public GetSegmentsPlanRequest(String lopType, ResponseListener responseListener) {
        super(responseListener);
        segmentPlansApi = ServiceFactory.createService(GetSegmentPlansApi.class);
        planParams = new LopTypeRequest();
        planParams.setLopType(lopType);
    }

    @Override
    public void execute() {
        // The single LopTypeRequest is wrapped in a list, so it is serialized as a one-element
        // JSON array.
        List<LopTypeRequest> requestList = new ArrayList<>();
        requestList.add(planParams);
        String requestParams = new Gson().toJson(requestList);
        segmentPlansApi.getSegmentPlans(requestParams).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface GetSegmentPlansApi {
        /**
         * The Gson text is URL-encoded as the value of params, so a payload beginning with [{ is
         * sent as params=%5B%7B. The declared content type matches that form encoding.
         */
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Payments/getSegPlans")
        Call<JsonArray> getSegmentPlans(@Field("params") String info);
    }

}
