/*
 * Builds the same employment-and-contact details request as the form-encoded variant, adds
 * signing, session and client metadata, and posts it as a JSON body. The constructor fills one
 * ApplicationSubmitRequest. When the ContactDetails email-address value is non-empty, it also adds
 * an action token with a fixed action name and operating system. execute() reads the current
 * operation name from ApiRequestTracker and sends it as the PolicyId query parameter, along with
 * correlation, OTP-purpose and signature headers. Responses and errors go to the inherited
 * handler.
 */
package com.selmelor.dralerel.mfp;

import android.os.Build;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactDetails;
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

import app.core.AnalyticsEvents;
import app.core2.ApiRequestTracker;
import app.di.AppRegistry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Employment details API request.
 */

public class EmploymentDetailsSPRequest extends ApiResponseHandler<JsonObject> {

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
    public String correlationId, ticket, signature;

    /**
     * Constructor.
     *
     * @param deviceId    deviceId
     * @param ibanTaskId  ibanTaskId
     * @param addressinfo addressinfo
     * @param listener    ResponseListener
     */
    public EmploymentDetailsSPRequest(String deviceId, String ibanTaskId, ContactDetails addressinfo,
                                      String productType, String referalCode, String signNew, String sessionCreated, String ipaddressNew, String timestampNew, String orignNew, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(EmploymentDetailsApis.class);
        this.correlationId = ibanTaskId;
        /*API request */
        requestParams = new ApplicationSubmitRequest();
        requestParams.setEmploymentStatus(addressinfo.getCompanyName());
        // The pattern has no grouping or fraction digits, and English symbols keep ASCII digits,
        // so a limit of 12500.6 becomes "12501".
        NumberFormat format = new DecimalFormat("############", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        requestParams.setMonthlyIncome(format.format(addressinfo.getLimit()));
        requestParams.setIsReferredBy(addressinfo.isPrimary());
        // getBranchCode() must be non-null since isEmpty() is called on it.
        requestParams.setStaffReferenceId(addressinfo.getBranchCode().isEmpty() ? "" : addressinfo.getBranchCode());
        requestParams.setAppVersion(AppRegistry.component.version());
        requestParams.setDeviceId(deviceId);
        requestParams.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // getPhoneNumber() must be non-null; its toString() form is sent.
        requestParams.setMobileNumber(addressinfo.getPhoneNumber().toString());
        requestParams.setEmailAddress(addressinfo.getReferenceCode());
        requestParams.setProductType(productType);
        if (StringUtils.isNotEmpty(referalCode)) {
            requestParams.setPromoCode(referalCode);
        }

        // The value is the last event name recorded by AnalyticsEvents, so it depends on what was
        // logged before this constructor runs.
        requestParams.setDeviceAppsFlyerId(AnalyticsEvents.getInstance().getLastEventName());
        // The email-address getter's value is used as the action token. If it is null or empty,
        // all three action fields stay unset and Gson leaves them out of the body.
        if (StringUtils.isNotEmpty(addressinfo.getEmailAddress())) {
            requestParams.setActionToken(addressinfo.getEmailAddress());
            requestParams.setActionName("recaptcha_otp_mobile_prelogin");
            requestParams.setOperatingSystem("ANDROID");
        }
        // The signature is sent later as the X-Signature header in execute().
        this.signature = signNew;
        this.ticket = sessionCreated;
        requestParams.setCountrycode(sessionCreated);
        requestParams.setIpaddress(ipaddressNew);
        requestParams.setTimestamp(timestampNew);
        requestParams.setOrigin(orignNew);
    }

    @Override
    public void execute() {

        List<ApplicationSubmitRequest> paramsList = new ArrayList<>();
        paramsList.add(requestParams);

        // This is read at execute time, not in the constructor, so it reflects the tracker's state
        // when the call is actually sent.
        String operationName = ApiRequestTracker.getInstance().getOperationName();
        // The request object itself is the body, serialized by the service's converter rather than
        // wrapped in a list. The fixed string goes in the x-otp-msg-for header.
        api.employmentDetails(correlationId, operationName, "urn:ibm:security:authentication:asf:DF_Get_empAndContDetails", requestParams, this.signature)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<JsonObject> call,
                            @NonNull Response<JsonObject> response
                    ) {
                        // handleResponse also receives non-2xx replies.
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<JsonObject> call,
                            @NonNull Throwable t
                    ) {
                        // This is reached only for transport or conversion failures, not for HTTP
                        // error statuses.
                        handleError(t);
                    }
                });

    }

    public interface EmploymentDetailsApis {

        @Headers({"Content-Type: application/json"})
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> employmentDetails(
                @Header("x-correlation-id") String correlationId,
                @Header("x-otp-msg-for") String otpMessageFor,
                @Query("PolicyId") String operationName,
                @Body ApplicationSubmitRequest requestParams,
                @Header("X-Signature") String signature
        );
    }

}
