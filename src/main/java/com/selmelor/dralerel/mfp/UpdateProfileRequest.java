/*
 * Posts a profile change chosen by a ProfileUpdateState. The constructor picks the body type from
 * the state's action: a LocalizedServiceRequestTypeBody that carries a language, or a
 * CommunicationSettings with three boolean flags. Each is tagged with a type code and the origin
 * Mobile. execute serialises that one body in a list as JSON and posts it as the params form
 * field, passing the reply to handleResponse or the failure to handleError.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ProfileUpdateState;
import com.selmelor.dralerel.model.UpdateProfileAction;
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
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateProfileRequest extends ApiResponseHandler {

    public ServiceRequestTypeBody profileItem;
    public UpdateProfileApis api;
    public UpdateProfileAction action;

    public UpdateProfileRequest(ProfileUpdateState state, ResponseListener listener) {
        super(listener);

        api = ServiceFactory.createService(UpdateProfileApis.class);
        action = state.getAction();

        // For any action other than these two, profileItem stays null, so execute would serialise
        // a list whose only element is null.
        if (action == UpdateProfileAction.UPDATE_PREFERRED_LANGUAGE) {
            LocalizedServiceRequestTypeBody lItem = new LocalizedServiceRequestTypeBody();
            lItem.setSrTypeCode("59");
            lItem.setOrigin("Mobile");
            lItem.setLanguage(state.getMessage());
            profileItem = lItem;
        } else if (action == UpdateProfileAction.UPDATE_COMMUNICATION_PREFERENCE) {
            CommunicationSettings cItem = new CommunicationSettings();
            cItem.setSrTypeCode("60");
            cItem.setOrigin("Mobile");
            cItem.setEmailEnabled(state.getPhoneChanged());
            cItem.setSmsEnabled(state.getAddressChanged());
            cItem.setPushNotificationsEnabled(state.getEmailChanged());
            profileItem = cItem;
        }
    }

    @Override
    public void execute() {
        List<ServiceRequestTypeBody> items = new ArrayList<>();
        items.add(profileItem);
        String content = new Gson().toJson(items);

        api.updateProfile(content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface UpdateProfileApis {
        /**
         * Besides the content type, every call sends the x-otp-msg-for header set to
         * updateProfileInformation.
         */
        @Headers({"content-type: application/x-www-form-urlencoded", "x-otp-msg-for: updateProfileInformation"})
        @FormUrlEncoded
        @POST("HomePage/updateProfileInformation")
        Call<JsonObject> updateProfile(@Field("params") String updateProfileRequestBody);
    }
}
