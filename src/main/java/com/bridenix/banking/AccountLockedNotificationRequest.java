/*
 * Builds a notification body from the constructor's arguments and, on execute, posts it
 * asynchronously with a signature header and a fixed PolicyId query value. Transport failures go
 * to handleError, and every HTTP response goes to handleResponse of the ApiResponseHandler base,
 * which holds the listener. The body is built once, so repeated execute calls send the same
 * payload unless the public body field is changed.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.selmelor.dralerel.manager.ServiceFactory;

public class AccountLockedNotificationRequest extends ApiResponseHandler<JsonObject> {

    public String signature;
    public ActionRequest body;

    /**
     * Service proxy built per instance by ServiceFactory from the annotated interface at the end
     * of this class.
     */
    public AccountLockedNotificationApis api = ServiceFactory.createService(AccountLockedNotificationApis.class);

    public AccountLockedNotificationRequest(
            String actionToken,
            String signature,
            boolean english,
            String email,
            String actionName,
            String notificationType, ResponseListener listener) {
        super(listener);

        this.signature = signature;

        body = new ActionRequest();

        // Action details are only sent when an action token is present
        if(StringUtils.isNotEmpty(actionToken)){
            body.setActionToken(actionToken);
            body.setActionName(actionName);
            body.setOperatingSystem("ANDROID");
        }else{
            body.setActionToken("");
            body.setActionName("");
            body.setOperatingSystem("");
        }

        // Any value of english other than true yields "arabic"; no other language can be sent.
        body.setPreferredLanguage(english? "english" : "arabic");
        body.setPreferredContactMethod("both");
        body.setNotificationType(notificationType);
        body.setEmail(email);

    }

    @Override
    public void execute() {

        List<ActionRequest> paramsList = new ArrayList<>();
        paramsList.add(body);

        // The call carries the signature as the x-signature header, the fixed string as the
        // PolicyId query parameter, and body converted by the service's converter.
        Call<JsonObject> request = api.accountLockedNotifications(
               signature,
                "urn:ibm:security:authentication:asf:DF_GET_Recaptcha_Notifications",
                body);
        // enqueue returns at once; exactly one of the two callbacks runs later.
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Every status, including error statuses, reaches handleResponse; only transport
                // or conversion failures go to onFailure.
                handleResponse(response);
            }
        });
    }

    public interface AccountLockedNotificationApis {

        /**
         * The relative path is resolved against the service's base URL, so each ../ segment climbs
         * one level above it before mga/sps/apiauthsvc is appended.
         */
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        @Headers({"Content-Type: application/json"})
        Call<JsonObject> accountLockedNotifications(@Header("x-signature") String signature, @Query("PolicyId") String policyId, @Body ActionRequest body);
    }
}
