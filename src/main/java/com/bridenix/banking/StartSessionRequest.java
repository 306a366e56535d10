/*
 * Opens a session by sending device, location and timing details as query parameters, with a
 * signature in the x-signature header, then checks the reply before passing it on. A reply with a
 * body must carry an x-signature header equal, ignoring case, to the signature AppUtils computes
 * from that body, or it is rejected as a checksum mismatch. Statuses 430 to 440 become
 * OneAccountPerDeviceException, other statuses reach handleResponse, and transport failures reach
 * handleError.
 */
package com.bridenix.banking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.OneAccountPerDeviceException;

import org.apache.commons.lang3.StringUtils;

import app.core2.AppUtils;
import app.di.AppRegistry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class StartSessionRequest extends ApiResponseHandler<JsonObject> {
  public String deviceId;
  public String purpose;
  public String signature;
  /**
   * Needed only to compute the response signature in onResponse.
   */
  public Context context;
  public String countryCode;
  public String ipAddress;
  public String timestamp;
  public String origin;
  public String appVersion;
  public Api api;

  public StartSessionRequest(
    Context context,
    String otp,
    String purpose,
    String deviceID,
    String countryCode,
    String ipAddress,
    String timeStamp,
    String origin,
    ResponseListener listener
  ) {
    // Delegates with a null error type, which the base class receives through its two-argument
    // constructor.
    this(
      context,
      otp,
      purpose,
      deviceID,
      countryCode,
      ipAddress,
      timeStamp,
      origin,
      null,
      listener
    );
    api = ServiceFactory.createService(Api.class);
  }

  public StartSessionRequest(
    Context context,
    String otp,
    String purpose,
    String deviceID,
    String countryCode,
    String ipAddress,
    String timeStamp,
    String origin,
    Class<? extends Exception> errorType,
    ResponseListener responseListener
  ) {
    // Passes the listener and the optional error type on to ApiResponseHandler.
    super(responseListener, errorType);
    this.purpose = purpose;
    this.deviceId = deviceID;
    // The otp argument is what execute later sends as the x-signature request header.
    this.signature = otp;
    this.context = context;
    this.countryCode = countryCode;
    this.ipAddress = ipAddress;
    this.timestamp = timeStamp;
    this.origin = origin;
    this.api = ServiceFactory.createService(Api.class);
    // The app version is read from the registry when the request is built, not when execute runs.
    this.appVersion = AppRegistry.component.version();
  }

  @Override
  public void execute() {
    api
      .startSession(
        signature,
        purpose,
        appVersion,
        deviceId,
        countryCode,
        ipAddress,
        timestamp,
        origin
      )
      .enqueue(
        new Callback<JsonObject>() {
          @Override
          public void onResponse(
            @NonNull Call<JsonObject> call,
            @NonNull Response<JsonObject> response
          ) {
            JsonElement responseObj = response.body();
            // Null when the server sends no x-signature header; a reply with a body is then
            // rejected below.
            String serverSignature = response.headers().get("x-signature");
            // Retrofit leaves the body null for non-2xx statuses, so a 430 to 440 reply normally
            // takes the else branch and skips the signature check.
            if (responseObj != null) {
              // Compare the server's signature header with one computed from the body
              String signature = AppUtils.computeSignature(
                context,
                responseObj.toString()
              );
              // Rejects if either signature is null or empty, or if they differ: server AB12
              // against computed ab12 passes, AB12 against AB13 fails. The signature check runs
              // first, so a 435 reply with a body and a bad signature yields the checksum error,
              // not the device error.
              if (
                !StringUtils.isNotEmpty(serverSignature) ||
                !StringUtils.isNotEmpty(signature) ||
                !serverSignature.equalsIgnoreCase(signature)
              ) {
                handleError(new ChecksumMismatchException());
              } else if (
                response.code() >= 430 && response.code() <= 440
              ) {
                handleError(
                  new OneAccountPerDeviceException(response.message())
                );
              } else {
                handleResponse(response);
              }
            } else {
              // The range is inclusive: 430 or 440 raises OneAccountPerDeviceException carrying
              // the HTTP reason phrase, while 429 or 441 goes to handleResponse.
              if (response.code() >= 430 && response.code() <= 440) {
                handleError(
                  new OneAccountPerDeviceException(response.message())
                );
              } else {
                handleResponse(response);
              }
            }
          }

          @Override
          public void onFailure(
            @NonNull Call<JsonObject> call,
            @NonNull Throwable t
          ) {
            handleError(t);
          }
        }
      );
  }

  /**
   * The parameter named origin fills the x-signature header and origin2 fills the origin query,
   * matching execute, which passes signature first and origin last.
   */
  public interface Api {
    @Headers({
      "accept: application/json",
      "content-type: application/json",
    })
    @GET("FabStart/v1/startSession")
    Call<JsonObject> startSession(
      @Header("x-signature") String origin,
      @Query("purpose") String purpose,
      @Query("appVersion") String appVersion,
      @Query("deviceId") String deviceID,
      @Query("countrycode") String countryCode,
      @Query("ipaddress") String ipAddress,
      @Query("timestamp") String timestamp,
      @Query("origin") String origin2
    );
  }
}
