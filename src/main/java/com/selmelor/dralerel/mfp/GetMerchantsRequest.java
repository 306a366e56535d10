/*
 * Calls LeadGeneration/merchantsBNPL with a GET, sending the constructor's merchantName string as
 * the x-correlation-id header. execute enqueues the call. On HTTP 400 the callback reads the error
 * body as JSON, and when Error.errorCode equals one fixed code it delivers a GenericException to
 * handleError instead of the response. Other received responses, including a 400 with a different
 * code or an unreadable error body, go to handleResponse. Transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.util.Objects;
import java.net.HttpURLConnection;

import lib.ibm.uc.GenericException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetMerchantsRequest extends ApiResponseHandler<JsonObject> {

    public final GetMerchantNameApi api = ServiceFactory.createService(GetMerchantNameApi.class);
    public String merchantName;

    public GetMerchantsRequest(String merchantName, ResponseListener responseListener) {
        super(responseListener);
        this.merchantName = merchantName;
    }

    public static void deliverError(GetMerchantsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetMerchantsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    /**
     * deliverBody and deliverRaw behave exactly like deliverResponse.
     */
    public static void deliverBody(GetMerchantsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverRaw(GetMerchantsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverException(GetMerchantsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        api.getMerchantName(merchantName).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        // string() reads the whole error body, which is consumed by this read.
                        // requireNonNull throws if there is no error body; the catch below then
                        // falls back to normal delivery.
                        String errorString = Objects.requireNonNull(response.errorBody()).string();
                        JSONObject errorBody = new JSONObject(errorString);

                        // Expects a shape like {"Error": {"errorCode": "..."}}; a missing key
                        // throws a JSONException, which is also caught below.
                        String erorrCode = (errorBody.getJSONObject("Error")).getString("errorCode");
                        if (erorrCode.equals("0x00030003")) {
                            deliverException(GetMerchantsRequest.this, new GenericException());
                        } else {
                            deliverResponse(GetMerchantsRequest.this, response);
                        }
                    } catch (Exception e) {
                        // Any parse problem is treated as an ordinary 400 response rather than an
                        // error.
                        deliverResponse(GetMerchantsRequest.this, response);
                    }
                } else {
                    deliverResponse(GetMerchantsRequest.this, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetMerchantsRequest.this, t);
            }
        });
    }

    public interface GetMerchantNameApi {

        @GET("LeadGeneration/merchantsBNPL")
        Call<JsonObject> getMerchantName(@Header("x-correlation-id") String option);
    }
}
