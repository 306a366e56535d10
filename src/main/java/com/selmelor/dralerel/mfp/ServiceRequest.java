/*
 * Submits a service request built from a PhoneContact and accepts the reply only when it carries a
 * service request id. The constructor copies topic, phone number and description into the JSON
 * body. execute posts that body with a fixed policy query parameter and an OTP header. Status 474
 * maps to DeniedException and 475 to OnHoldException. Any other reply without a non-empty
 * serviceRequestID becomes a GenericException, and the rest go to handleResponse.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.PhoneContact;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonFields;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ServiceRequest extends ApiResponseHandler<JsonObject> {
    public final ServiceRequestApi api = ServiceFactory.createService(ServiceRequestApi.class);
    public final ServiceRequestDetails requestBody = new ServiceRequestDetails();

    public ServiceRequest(PhoneContact phoneContact, ResponseListener response) {
        super(response);
        // getFirst supplies the topic and getSecond the description, and getPhoneNumber is turned
        // into text with toString.
        requestBody.setServiceRequestTopic(phoneContact.getFirst());
        requestBody.setPhoneNumber(phoneContact.getPhoneNumber().toString());
        requestBody.setServiceRequestDescription(phoneContact.getSecond());
    }

    @Override
    public void execute() {
        api.serviceRequest("urn:ibm:security:authentication:asf:DF_TFS_CMob_DS", requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // The status checks run before any body parsing, so a 474 or 475 is an error even
                // when a body is present; message() is the HTTP reason phrase.
                if(response.code()==474){
                    handleError(new DeniedException(response.message()));
                } else if(response.code()==475){
                    handleError(new OnHoldException(response.message()));
                } else {
                    String referenceId = null;
                    // A null body, which Retrofit gives for non-2xx statuses, leaves referenceId
                    // null and ends in a GenericException.
                    if(response.body()!=null) {
                        try {
                            String apiResponse = response.body().toString();
                            JSONObject jsonObject = new JSONObject(apiResponse);
                            referenceId = JsonFields.getValue(jsonObject, "serviceRequestID", "");
                        } catch (JSONException e) {
                            // an unparsable body leaves the reference id missing
                        }
                    }

                    if (StringUtils.isEmpty(referenceId)) {
                        handleError(new GenericException());
                    } else {
                        handleResponse(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface ServiceRequestApi {
        /**
         * Retrofit resolves this relative path against the base URL, and each ../ drops one path
         * segment of that base.
         */
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        @Headers({"Content-Type: application/json",
                "x-otp-msg-for: mobilenumberupdate"})
        Call<JsonObject> serviceRequest(@Query("PolicyId") String policy, @Body ServiceRequestDetails requestBody);
    }
}
