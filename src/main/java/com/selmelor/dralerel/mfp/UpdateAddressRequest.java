/*
 * Sends an address change, built from an AddressEditor, to HomePage/updateAddressInformation. The
 * constructor reads the editor's Address once and maps it onto an AddressDetails. execute
 * serializes that as a one-element JSON array into the form field params and posts it with an
 * x-otp-msg-for header. The response and transport failures pass unchanged to handleResponse and
 * handleError.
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

import app.context.AddressEditor;
import lib.ibm.model.Address;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateAddressRequest extends ApiResponseHandler<JsonObject> {
    public UpdateAddressApis api;
    public AddressDetails addressRequest;

    public UpdateAddressRequest(AddressEditor addressEditor, ResponseListener response) {
        super(response);
        api = ServiceFactory.createService(UpdateAddressApis.class);
        // The address is read only here, so edits made in the editor after construction are not
        // sent. City, area and unit type must be non-null or the constructor throws a
        // NullPointerException.
        Address address = addressEditor.getAddress();
        addressRequest = new AddressDetails();
        addressRequest.setCity(address.getCity().getId());
        addressRequest.setArea(address.getArea().getId());
        // Unit type goes out as the result of name(), while city and area go out as their ids.
        addressRequest.setUnitType(address.getUnitType().name());
        // Street comes from getLine1, building from the zip code and floor from the additional
        // info; keep this mapping when changing either class.
        addressRequest.setStreet(address.getLine1());
        addressRequest.setBuilding(address.getZipCode());
        addressRequest.setUnitNumber(address.getUnitNumber());
        addressRequest.setFloor(address.getAdditionalInfo());
        // Both values are the same for every address update sent through this class.
        addressRequest.setSrTypeCode("14");
        addressRequest.setOrigin("Mobile");
    }

    @Override
    public void execute() {

        List<AddressDetails> parameters = new ArrayList<>();
        parameters.add(addressRequest);

        Gson gson = new Gson();
        String params = gson.toJson(parameters);

        api.updateAddress(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                UpdateAddressRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                UpdateAddressRequest.this.handleError(t);
            }
        });
    }

    public interface UpdateAddressApis {
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded",
                "x-otp-msg-for: updateAddressInformation"})
        @POST("HomePage/updateAddressInformation")
        Call<JsonObject> updateAddress(@Field("params") String params);
    }
}
