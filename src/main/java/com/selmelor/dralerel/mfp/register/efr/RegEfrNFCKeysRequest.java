/*
 * Asks the lead-generation service for NFC key material derived from details read off a scanned
 * document. The constructor copies four scan fields into an MrzDetails object. execute serialises
 * it as a one-element JSON array into the form field 'params' and posts it with only a correlation
 * id header, with no session id. Any HTTP reply goes to handleResponse and transport failures go
 * to handleError.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.idscan.ScanResult;

import app.model.MrzDetails;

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

public class RegEfrNFCKeysRequest extends ApiResponseHandler<JsonObject> {
    public final KeysApi keysApi;
    public final String correlationId;
    public final MrzDetails nfcData;
    public RegEfrNFCKeysRequest(String correlationId, ScanResult scanData, final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        keysApi = ServiceFactory.createService(KeysApi.class);
        // scanData must be non-null, or the constructor throws NullPointerException; unlike the
        // liveness and NFC upload requests, there is no null guard. The expiry and birth fields
        // are filled from getAddress and getPlaceOfBirth respectively.
        nfcData = new MrzDetails();
        nfcData.setRegistrantNumber(scanData.getRegistrantNumber());
        nfcData.setDocumentNumber(scanData.getDocumentNumber());
        nfcData.setDateOfExpiry(scanData.getAddress());
        nfcData.setDateOfBirth(scanData.getPlaceOfBirth());
    }

    @Override
    public void execute() {
        // Wrapping the details in a list makes the 'params' value a JSON array even for one entry.
        List<MrzDetails> list = new ArrayList<>();
        list.add(nfcData);
        Call<JsonObject> call = keysApi.getKeyApi(this.correlationId,new Gson().toJson(list));
        call.enqueue(new Callback<JsonObject>() {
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

    public interface KeysApi{

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrNFCKey")
        Call<JsonObject> getKeyApi(@Header("x-correlation-id") String correlationID, @Field("params") String mrzDetails);
    }
}
