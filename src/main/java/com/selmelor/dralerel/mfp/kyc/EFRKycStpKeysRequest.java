/*
 * Fetches STP keys for KYC with a GET that carries only the correlation id header. It applies no
 * status-code mapping: every response goes straight to handleResponse and every transport failure
 * to handleError, both called directly from the callback.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class EFRKycStpKeysRequest extends ApiResponseHandler<JsonObject>{

    public interface KeysApi {
        @GET("LeadGeneration/getEFRKeysKYCSC")
        Call<JsonObject> getKeyApi(
                @Header("x-correlation-id") String correlationIds
        );
    }

    public final String correlationId;
    public final KeysApi api;



    public EFRKycStpKeysRequest(final String correlationId, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        // The Retrofit service is built for each request instance.
        api = ServiceFactory.createService(KeysApi.class);

    }
    /**
     * Static bridges to the inherited handlers; execute calls handleResponse and handleError
     * itself rather than going through them.
     */
    public static void forwardResponse(EFRKycStpKeysRequest o, Response p1) {
        o.handleResponse(p1);
    }

    public static void forwardFailure(EFRKycStpKeysRequest o, Throwable t) {
        o.handleError(t);
    }

    @Override
    public void execute() {


        api.getKeyApi(correlationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                EFRKycStpKeysRequest.this.handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                EFRKycStpKeysRequest.this.handleResponse(response);
            }
        });


    }

}
