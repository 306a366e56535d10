/*
 * Asks the server whether a country code is sanctioned and checks the reply against a response
 * signature before reporting it. The constructor stores the inputs and builds the single
 * ClientContext that is sent. execute serializes it and posts it with the caller's signature
 * header. It then rebuilds a three-field JSON object from the reply, signs it locally and compares
 * that with the x-signature response header. A match, an empty local signature or a missing body
 * leads to handleResponse with the untouched response; a mismatch leads to handleError.
 */
package com.selmelor.dralerel.mfp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonFields;
import lib.ibm.uc.ChecksumMismatchException;
import app.core2.AppUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SanctionedCountryStatusRequest extends ApiResponseHandler<JsonObject> {
    public SanctionedCountryStatusApis statusApi;
    public ClientContext statusParams;
    public String countryCode;
    public String signature;
    public String customerNumber;
    public String applicantId;
    public Context context;
    public String channelId;

    public SanctionedCountryStatusRequest(Context context, String channelId, String signature, String countryCode,
                                          String customerNumber, String applicantId, ResponseListener response) {
        super(response);
        statusApi = ServiceFactory.createService(SanctionedCountryStatusApis.class);

        this.countryCode = countryCode;
        this.signature = signature;
        this.customerNumber = customerNumber;
        this.applicantId = applicantId;
        this.context = context;
        this.channelId = channelId;

        // The context is filled only here, so changing the public countryCode, customerNumber,
        // applicantId or channelId fields later does not change what execute sends; execute only
        // rereads signature and context.
        statusParams = new ClientContext();
        statusParams.setCountrycode(countryCode);
        statusParams.setIpaddress(customerNumber);
        statusParams.setTimestamp(applicantId);
        statusParams.setOrigin(channelId);
    }

    @Override
    public void execute() {

        // Gson writes the one-element list as a JSON array such as [{...}], which is sent as the
        // form field named params.
        List<ClientContext> parameters = new ArrayList<>();
        parameters.add(statusParams);

        Gson gson = new Gson();
        String params = gson.toJson(parameters);

        statusApi.sanctionedCountryStatus(signature, params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject body = response.body();

                String serverSignature = response.headers().get("x-signature");

                // The text that is signed is rebuilt from just these three fields in this order,
                // which JsonObject keeps, so other fields in the reply do not enter the local
                // signature.
                JsonObject jsonObject = new JsonObject();
                if (body != null) {
                    try {
                        JSONObject responseJson = new JSONObject(body.toString());
                        String statusCode = JsonFields.getValue(responseJson, "statusCode", "");
                        // With Boolean.TRUE as the default, a reply such as
                        // {"statusCode":"00","timestamp":"t"} is signed as
                        // {"statusCode":"00","isSanctioned":true,"timestamp":"t"}.
                        Boolean isSanctioned = JsonFields.getValue(responseJson, "isSanctioned", Boolean.TRUE);
                        String timestamp = JsonFields.getValue(responseJson, "timestamp", "");
                        jsonObject.addProperty("statusCode", statusCode);
                        jsonObject.addProperty("isSanctioned", isSanctioned);
                        jsonObject.addProperty("timestamp", timestamp);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    String sign = AppUtils.computeSignature(context, jsonObject.toString());

                    // the signature is checked whenever a local one can be computed; the server's must then be present and match
                    if (StringUtils.isNotEmpty(sign)) {
                        // An empty or absent header counts as a mismatch, and the comparison
                        // ignores letter case, so "AB12" and "ab12" match.
                        if (!StringUtils.isNotEmpty(serverSignature) || !serverSignature.equalsIgnoreCase(sign)) {
                            handleError(new ChecksumMismatchException());
                        } else{
                            handleResponse(response);
                        }
                    } else {
                        handleResponse(response);
                    }
                } else {
                    // Reached when Retrofit gives no parsed body, as for a non-2xx status, so no
                    // signature check is made.
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface SanctionedCountryStatusApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/validateCountryCode")
        Call<JsonObject> sanctionedCountryStatus(@Header("X-Signature") String signature, @Field("params") String params);
    }
}
