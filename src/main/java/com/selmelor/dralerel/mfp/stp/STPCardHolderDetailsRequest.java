/*
 * Submits card-holder application details to LeadGeneration/applicantInfo. The constructor fills
 * an ApplicationHeader from a DocumentSection, adding device, OS and app version and the product
 * and account ids. execute() posts it as a one-element JSON array with the correlation id header.
 * A 403 reply becomes an InvalidStaffIdException, and every other reply goes to handleResponse.
 */
package com.selmelor.dralerel.mfp.stp;

import android.os.Build;

import androidx.annotation.NonNull;

import app.di.AppRegistry;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.DocumentSection;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class STPCardHolderDetailsRequest extends ApiResponseHandler<JsonObject> {
    /**
     * Built fully in the constructor and read by execute(), which serializes it again on each
     * call.
     */
    public ApplicationHeader cardHolderDetails;
    public final SubmitCardHolderDetailsAPI api;
    public String correlationId;

    public STPCardHolderDetailsRequest(String correlationId, DocumentSection documentSection, String deviceId, String productType,
                                       String accountId, ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(SubmitCardHolderDetailsAPI.class);
        this.correlationId = correlationId;
        cardHolderDetails = new ApplicationHeader();
        // A null name or description is passed through as null, the same as the getter's own
        // value.
        cardHolderDetails.setRelationship(documentSection.getName() != null ? documentSection.getName() : null);
        cardHolderDetails.setStaffReferenceId(documentSection.getDescription() != null ? documentSection.getDescription() : null);
        cardHolderDetails.setReferredBy(documentSection.isMandatory());
        cardHolderDetails.setUAEResident(documentSection.isCompleted());
        cardHolderDetails.setDeviceId(deviceId);
        // The device type is hard-coded, and the OS version is the numeric API level, for example
        // "33", not the release name.
        cardHolderDetails.setDeviceType("Android");
        cardHolderDetails.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // The app version comes from the shared AppRegistry component, so that component must be
        // set up before this constructor runs.
        cardHolderDetails.setAppVersion(AppRegistry.component.version());
        cardHolderDetails.setProductType(productType);
        cardHolderDetails.setAccountId(accountId);

    }

    @Override
    public void execute() {
        List<ApplicationHeader> requestArray = new ArrayList<>();
        requestArray.add(cardHolderDetails);
        String requestString = new Gson().toJson(requestArray);
        Call<JsonObject> submitCardHolderDetailsCall = api.submitCardHolderDetails(correlationId, requestString);
        submitCardHolderDetailsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // HTTP 403 is treated as a rejected staff id and raised as InvalidStaffIdException
                // without reading the body.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new InvalidStaffIdException());

                } else {
                    // Everything else goes here, including successes and error codes other than
                    // 403.
                    handleResponse(response);
                }
            }
        });
    }

    /**
     * Same form-encoded "params" plus x-correlation-id contract as the other requests in this
     * package; only the path differs.
     */
    public interface SubmitCardHolderDetailsAPI {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/applicantInfo")
        Call<JsonObject> submitCardHolderDetails(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
