/*
 * Asks the server to validate an IBAN for an application through LeadGeneration/validateIBAN. The
 * constructor stores the correlation and session ids and builds an IbanDetails from the
 * application id and IBAN. execute serialises that one item as a JSON array into the params form
 * field and sends both ids as headers. handleResponse receives the reply and handleError any
 * transport failure.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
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
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ValidateIBANRequest extends ApiResponseHandler<JsonObject> {

    public IbanDetails ibanItem;
    public ValidateIBANApis api;
    public String correlationId;
    public String sessionId;

    public ValidateIBANRequest(String applicationID, String correlationId, String sessionId, String ibanNumber, ResponseListener<JsonObject> listener) {
        super(listener);

        api = ServiceFactory.createService(ValidateIBANApis.class);
        this.correlationId = correlationId;
        this.sessionId = sessionId;

        ibanItem = new IbanDetails();
        ibanItem.setApplicationID(applicationID);
        // The prefix AE is added unconditionally: 12345 becomes AE12345, but AE12345 would become
        // AEAE12345. String concatenation turns a null ibanNumber into AEnull instead of throwing.
        ibanItem.setIban("AE" + ibanNumber);
    }

    @Override
    public void execute() {
        List<IbanDetails> items = new ArrayList<>();
        items.add(ibanItem);
        String content = new Gson().toJson(items);

        api.validateIBAN(correlationId, sessionId, content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });

    }

    public interface ValidateIBANApis {
        @Headers({"Content-Type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("LeadGeneration/validateIBAN")
        Call<JsonObject> validateIBAN(
                @Header("x-correlation-id") String correlationId,
                @Header("sessionID") String sessionId,
                @Field("params") String requestBody);
    }

}
