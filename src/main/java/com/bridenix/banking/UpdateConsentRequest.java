/*
 * Records a privacy consent. The constructor fills a ConsentDetails with device ID, operating
 * system and consent time, and execute serializes it inside a one-element JSON array and posts
 * that text as the params form field. The response or failure goes to the inherited handlers.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateConsentRequest extends ApiResponseHandler<JsonObject> {
  public ConsentDetails consent;
  public UpdateConsentApi api;

  public UpdateConsentRequest(
    String deviceId,
    String operatingSystem,
    String dateTime,
    ResponseListener listener
  ) {
    super(listener);
    api = ServiceFactory.createService(UpdateConsentApi.class);
    consent = new ConsentDetails();
    consent.setOperatingSystem(operatingSystem);
    consent.setDeviceId(deviceId);
    consent.setConsentDateTime(dateTime);
  }

  @Override
  public void execute() {
    // The list wrapper makes the form value a JSON array holding one consent object.
    ArrayList<ConsentDetails> details = new ArrayList<>();
    details.add(consent);
    Gson gson = new Gson();
    // Gson writes the keys given by SerializedName and leaves out null fields by default, so a
    // consent built with a null dateTime is sent without consentDateTime.
    String param = gson.toJson(details);
    api
      .updateConsentApi(param)
      .enqueue(
        new Callback<JsonObject>() {
          @Override
          public void onResponse(
            @NotNull Call<JsonObject> call,
            @NotNull Response<JsonObject> response
          ) {
            handleResponse(response);
          }

          @Override
          public void onFailure(
            @NotNull Call<JsonObject> call,
            @NotNull Throwable t
          ) {
            handleError(t);
          }
        }
      );
  }

  public interface UpdateConsentApi {
    @POST("Help/privacyConsent")
    @Headers(
      { "Content-Type: application/x-www-form-urlencoded" }
    )
    @FormUrlEncoded
    Call<JsonObject> updateConsentApi(@Field("params") String params);
  }

  /**
   * Inner class holding the consent payload; it has only setters because it is only ever written
   * out by Gson.
   */
  public class ConsentDetails {
    @SerializedName("consentDateTime")
    private String consentDateTime;

    /**
     * The JSON key is deviceID with a capital D, unlike the setter name setDeviceId.
     */
    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("operatingSystem")
    private String operatingSystem;

    public void setConsentDateTime(String dateTime) {
      this.consentDateTime = dateTime;
    }

    public void setDeviceId(String deviceId) {
      this.deviceID = deviceId;
    }

    public void setOperatingSystem(String operatingSystem) {
      this.operatingSystem = operatingSystem;
    }
  }
}
