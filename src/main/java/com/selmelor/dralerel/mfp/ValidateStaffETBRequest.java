/*
 * Posts a staff id check to LeadGeneration/validateStaffID. The constructor puts the trimmed
 * branch code from ContactDetails into an ActionDetails as its staff id and keeps the separate
 * staffID argument for the header. execute sends that body as a one-item JSON array in the params
 * form field. handleResponse and handleError receive the outcome.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactDetails;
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

public class ValidateStaffETBRequest extends ApiResponseHandler<JsonObject> {

    public ActionDetails staffItem;
    public ValidateStaffApi api;
    public String staffId;

    public ValidateStaffETBRequest(String staffID, ContactDetails contactDetails, ResponseListener<JsonObject> listener) {
        super(listener);

        api = ServiceFactory.createService(ValidateStaffApi.class);
        this.staffId = staffID;

        staffItem = new ActionDetails();
        // Trimming strips surrounding spaces, so " 0123 " becomes "0123". A null branch code makes
        // this line throw NullPointerException.
        staffItem.setStaffID(contactDetails.getBranchCode().trim());

    }

    @Override
    public void execute() {
        List<ActionDetails> items = new ArrayList<>();
        items.add(staffItem);
        String content = new Gson().toJson(items);

        // The staffId given to the constructor travels as the x-correlation-id header, not in the
        // body.
        api.validStaff(staffId, content).enqueue(new Callback<JsonObject>() {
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

    public interface ValidateStaffApi {
        @Headers({"Content-Type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("LeadGeneration/validateStaffID")
        Call<JsonObject> validStaff(
                @Header("x-correlation-id") String correlationId,
                @Field("params") String content);
    }

}
