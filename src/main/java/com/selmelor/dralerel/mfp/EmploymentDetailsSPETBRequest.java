/*
 * Builds an employment-and-contact details submission from a ContactDetails object and device
 * data, then posts it as a form-encoded request. The constructor copies each value into one
 * ApplicationSubmitRequest up front, so later changes to the ContactDetails are not seen.
 * execute() serializes that object as a one-element JSON array and sends it with the correlation
 * id header. The server reply or transport error is handed to the inherited ApiResponseHandler
 * callbacks.
 */
package com.selmelor.dralerel.mfp;

import android.os.Build;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactDetails;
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

import app.di.AppRegistry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Employment details API request.
 */

public class EmploymentDetailsSPETBRequest extends ApiResponseHandler<JsonObject> {

    /**
     * EmploymentDetailsApis retrofit apis
     */
    public EmploymentDetailsApis api;
    /**
     * ApplicationSubmitRequest request param
     */
    public ApplicationSubmitRequest requestParams;
    /**
     * correlationId request header
     */
    public String correlationId;

    /**
     * Constructor.
     *
     * @param deviceId    deviceId
     * @param ibanTaskId  ibanTaskId
     * @param addressinfo addressinfo
     * @param listener    ResponseListener
     */
    public EmploymentDetailsSPETBRequest(String deviceId, String ibanTaskId, ContactDetails addressinfo,
                                         String productType, String referalCode, ResponseListener listener) {
        super(listener);
        // The Retrofit proxy is built per instance from the nested EmploymentDetailsApis
        // interface.
        api = ServiceFactory.createService(EmploymentDetailsApis.class);
        // ibanTaskId is later sent as the x-correlation-id header.
        this.correlationId = ibanTaskId;
        /*API request */
        requestParams = new ApplicationSubmitRequest();
        requestParams.setEmploymentStatus(addressinfo.getCompanyName());
        // The all-'#' pattern has no grouping separator and no fraction digits, and English
        // symbols keep ASCII digits, so a limit of 12500.6 is sent as "12501" rather than
        // "12,500.6".
        NumberFormat format = new DecimalFormat("############", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        requestParams.setMonthlyIncome(format.format(addressinfo.getLimit()));
        requestParams.setIsReferredBy(addressinfo.isPrimary());
        // getBranchCode() must be non-null because isEmpty() is called on it; an empty code is
        // sent as an empty string.
        requestParams.setStaffReferenceId(addressinfo.getBranchCode().isEmpty() ? "" : addressinfo.getBranchCode());
        requestParams.setAppVersion(AppRegistry.component.version());
        requestParams.setDeviceId(deviceId);
        requestParams.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // getPhoneNumber() must be non-null; its toString() form is what gets sent.
        requestParams.setMobileNumber(addressinfo.getPhoneNumber().toString());
        requestParams.setEmailAddress(addressinfo.getReferenceCode());
        requestParams.setProductType(productType);
        // The promo code is set only when StringUtils.isNotEmpty(referalCode) holds. Otherwise the field
        // is left unset.
        if (StringUtils.isNotEmpty(referalCode)) {
            // Gson skips null fields by default, so when no promo code is set that field does not
            // appear in the payload at all.
            requestParams.setPromoCode(referalCode);
        }


    }

    @Override
    public void execute() {

        // The endpoint expects a list, so the single request is wrapped and the payload looks like
        // [{...}].
        List<ApplicationSubmitRequest> paramsList = new ArrayList<>();
        paramsList.add(requestParams);

        String payload = new Gson().toJson(paramsList);

        // enqueue runs the call asynchronously. Retrofit calls onResponse for any HTTP reply,
        // error statuses included, and calls onFailure only when no usable response arrives, such
        // as on a network or parsing error.
        api.employmentDetails(correlationId, payload)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<JsonObject> call,
                            @NonNull Response<JsonObject> response
                    ) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<JsonObject> call,
                            @NonNull Throwable t
                    ) {
                        handleError(t);
                    }
                });

    }

    public interface EmploymentDetailsApis {

        /**
         * The JSON array travels as the value of the single form field params, which Retrofit
         * URL-encodes.
         */
        @FormUrlEncoded
        @Headers({"Content-Type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/empAndContDetailsPl")
        Call<JsonObject> employmentDetails(
                @Header("x-correlation-id") String correlationId,
                @Field("params") String params
        );
    }

}
