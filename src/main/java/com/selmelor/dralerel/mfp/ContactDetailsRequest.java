/*
 * Posts a contact details lookup to the authentication service as a JSON body, with a fixed policy
 * ID as a query parameter. The constructor fills an ActionRequest from the user ID, the session ID
 * and the ContactPerson. It adds a token, an action name and an operating system only when the
 * person has an email address. execute reads the current operation name from ApiRequestTracker for
 * the x-otp-msg-for header at send time and forwards the result to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.core2.ApiRequestTracker;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactPerson;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ContactDetailsRequest extends ApiResponseHandler<JsonObject> {

    public ContactDetailsRequestApi api;
    public ContactPerson userDetails;
    public String userId;
    public String correlationId;
    public String sessionId;
    public ActionRequest contactDetailsBody;

    public interface ContactDetailsRequestApi {
        @Headers("Content-Type: application/json")
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> contactDetails(@Header("x-correlation-id") String correlationKey, @Header("x-otp-msg-for") String optMsg, @Query("PolicyId") String policyId, @Body ActionRequest request);
    }

    public ContactDetailsRequest(String userId, String correlationId, String sessionId, ContactPerson userDetails, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(ContactDetailsRequestApi.class);
        this.userId = userId;
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.userDetails = userDetails;

        contactDetailsBody = new ActionRequest();
        contactDetailsBody.setApplicationID(userId);
        contactDetailsBody.setMobileNumber(userDetails.getPhoneNumber().toString());
        contactDetailsBody.setEmailId(userDetails.getContactName());
        contactDetailsBody.setSessionID(sessionId);
        // The contact name fills both the email ID and the email address fields.
        contactDetailsBody.setEmailAddress(userDetails.getContactName());
        // StringUtils.isNotEmpty is false for both null and "", so in either case the three
        // recaptcha fields stay unset. Otherwise getEmailAddress() is sent as the action token.
        if (StringUtils.isNotEmpty(userDetails.getEmailAddress())) {
            contactDetailsBody.setActionToken(userDetails.getEmailAddress());
            contactDetailsBody.setActionName("recaptcha_otp_email_prelogin");
            contactDetailsBody.setOperatingSystem("ANDROID");
        }
    }

    @Override
    public void execute() {

        // The operation name is read when execute runs, not at construction, so it is whatever
        // ApiRequestTracker holds at send time.
        api.contactDetails(correlationId, ApiRequestTracker.getInstance().getOperationName(), "urn:ibm:security:authentication:asf:DF_GET_contactDetails", contactDetailsBody)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
