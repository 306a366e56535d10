/*
 * Collects employment, contact and device data into an ApplicationSubmitRequest in the
 * constructor. execute() posts it as a one-element JSON array in the form field "params", with the
 * correlation id as the only header. All outcomes pass through ApiResponseHandler's handleResponse
 * or handleError.
 */
package com.selmelor.dralerel.mfp;

import android.os.Build;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.ContactPerson;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmploymentDetailsETBRequest extends ApiResponseHandler<JsonObject> {

    public ApplicationSubmitRequest request;
    public String correlationId;
    public EmploymentDetailsApis api;

    public EmploymentDetailsETBRequest(String deviceId, String correlationId, ContactDetails contactDetails, ContactPerson contactPerson,
                                       String productType, String pltapsId, ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(EmploymentDetailsApis.class);
        this.correlationId = correlationId;
        request = new ApplicationSubmitRequest();
        request.setEmploymentStatus(contactDetails.getCompanyName());
        // The all-# pattern has no fraction digits and no grouping, so values are rounded
        // half-even to a whole number; 12500.75 gives "12501". Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale is.
        NumberFormat format = new DecimalFormat("############", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        request.setMonthlyIncome(format.format(contactDetails.getLimit()));
        request.setIsReferredBy(contactDetails.isPrimary());
        // getBranchCode() must be non-null here. An empty code is sent as "" and any other code is
        // sent unchanged.
        request.setStaffReferenceId(contactDetails.getBranchCode().isEmpty() ? "" : contactDetails.getBranchCode());
        request.setAppVersion(AppRegistry.component.version());
        request.setDeviceId(deviceId);
        // The OS version is sent as the numeric API level, such as "33", not as the release name.
        request.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // getPhoneNumber() must be non-null; its toString() form is sent.
        request.setMobileNumber(contactPerson.getPhoneNumber().toString());
        request.setProductType(productType);
        // A null or empty pltapsId leaves the promo code at its default value.
        if (StringUtils.isNotEmpty(pltapsId)) {
            request.setPromoCode(pltapsId);
        }
    }

    @Override
    public void execute() {
        List<ApplicationSubmitRequest> params = new ArrayList<>();
        params.add(request);
        String json = new Gson().toJson(params);
        api.employmentDetails(correlationId, json).enqueue(new Callback<JsonObject>() {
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

    public interface EmploymentDetailsApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/employmentDetailsPl")
        Call<JsonObject> employmentDetails(@Header("x-correlation-id") String correlationId,
                                           @Field("params") String json);
    }
}
