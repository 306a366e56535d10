/*
 * Posts an NFC key, optionally tagged with a scan's transaction id, to the NFC check endpoint of
 * the lead-generation service. The constructor wraps both values in a TransactionKey. execute
 * serialises it as a one-element JSON array into the form field 'params' and sends it with a
 * correlation id header only. The reply is not inspected: any HTTP status goes to handleResponse
 * and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.idscan.ScanResult;

import java.util.ArrayList;
import java.util.List;

import app.model.TransactionKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegEfrUploadNfcRequest extends ApiResponseHandler<JsonObject> {
    public final NFCCheckApi nfcCheckApi = ServiceFactory.createService(NFCCheckApi.class);
    public final TransactionKey nfcParams;
    public final String correlationId;
    public RegEfrUploadNfcRequest(String correlationId, String key,ScanResult scanData,
                                  final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        nfcParams = new TransactionKey();
        nfcParams.setKey(key);
        // The transaction id is attached only when a scan is supplied and its registrant number is
        // non-null. A null scanData is accepted, in which case the key is sent alone.
        if(scanData!=null && scanData.getRegistrantNumber()!=null) {
            nfcParams.setTransactionID(scanData.getTransactionId());
        }
    }

    @Override
    public void execute() {
        // Wrapping the key in a list makes the field value a JSON array such as [{...}], even for
        // one key.
        List<TransactionKey> list = new ArrayList<>();
        list.add(nfcParams);
        Call<JsonObject> call = nfcCheckApi.sendNFCCheckRequest(this.correlationId,new Gson().toJson(list));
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

    public interface NFCCheckApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrCheckNFC")
        Call<JsonObject> sendNFCCheckRequest(@Header("x-correlation-id") String correlationId, @Field("params") String nfcKey);
    }
}
