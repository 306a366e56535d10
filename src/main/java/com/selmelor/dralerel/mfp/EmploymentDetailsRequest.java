/*
 * Collects employment, contact and device data into an ApplicationSubmitRequest and posts it as a
 * JSON body to an authentication service path. The call carries a correlation id, an
 * operation-name header and a fixed PolicyId query value. The constructor does all of the field
 * mapping, and execute() only sends the request. Results go to handleResponse or handleError from
 * ApiResponseHandler.
 */
package com.selmelor.dralerel.mfp;

import android.os.Build;

import androidx.annotation.NonNull;

import app.core.AnalyticsEvents;
import app.core2.ApiRequestTracker;
import app.di.AppRegistry;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.ContactPerson;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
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
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EmploymentDetailsRequest extends ApiResponseHandler<JsonObject> {

    public ApplicationSubmitRequest request;
    public String correlationId;
    public EmploymentDetailsApis api;

    public EmploymentDetailsRequest(String deviceId, String correlationId, ContactDetails contactDetails, ContactPerson contactPerson,
                                    String productType, String pltapsId, ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(EmploymentDetailsApis.class);
        this.correlationId = correlationId;
        request = new ApplicationSubmitRequest();
        request.setEmploymentStatus(contactDetails.getCompanyName());
        // Formats to a whole number with ASCII digits and no grouping, so a fractional value such
        // as 12500.75 is rounded half-even to "12501".
        NumberFormat format = new DecimalFormat("############", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        request.setMonthlyIncome(format.format(contactDetails.getLimit()));
        request.setIsReferredBy(contactDetails.isPrimary());
        request.setStaffReferenceId(contactDetails.getBranchCode().isEmpty() ? "" : contactDetails.getBranchCode());
        request.setAppVersion(AppRegistry.component.version());
        request.setDeviceId(deviceId);
        request.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        request.setMobileNumber(contactPerson.getPhoneNumber().toString());
        request.setProductType(productType);
        if (StringUtils.isNotEmpty(pltapsId)) {
            request.setPromoCode(pltapsId);
        }
        // This field is filled with the last event name that AnalyticsEvents holds when the
        // constructor runs.
        request.setDeviceAppsFlyerId(AnalyticsEvents.getInstance().getLastEventName());
        // The three action fields are set together, and only when getEmailAddress() is non-empty;
        // that value is sent as the action token.
        if (StringUtils.isNotEmpty(contactPerson.getEmailAddress())) {
            request.setActionToken(contactPerson.getEmailAddress());
            request.setActionName("recaptcha_otp_mobile_prelogin");
            request.setOperatingSystem("ANDROID");
        }
    }

    @Override
    public void execute() {
        List<ApplicationSubmitRequest> params = new ArrayList<>();
        params.add(request);
        // The request object itself is the body, not a wrapped array. The OTP header takes the
        // operation name that ApiRequestTracker holds when execute() runs.
        api.employmentDetails(correlationId, ApiRequestTracker.getInstance().getOperationName(), "urn:ibm:security:authentication:asf:DF_Get_employmenDetails", request).enqueue(new Callback<JsonObject>() {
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
        @Headers("Content-Type: application/json")
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> employmentDetails(@Header("x-correlation-id") String correlationId,
                                           @Header("x-otp-msg-for") String otpMessageFor,
                                           @Query("PolicyId") String policyId,
                                           @Body ApplicationSubmitRequest request);
    }
}
