/*
 * Asks the server whether a service request already exists, using a GET that carries only the
 * correlation id header. The Retrofit callback turns HTTP 409 into a DuplicateSrException carrying
 * the server's serviceRequestNo. Every other response, success or not, goes to the inherited
 * handleResponse. Transport failures go to handleError through the static forward helpers.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import app.json.JsonFields;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class CheckDuplicateSRRequest extends ApiResponseHandler<JsonObject>{

    /**
     * Retrofit interface whose implementation comes from ServiceFactory; the correlation id
     * travels in the x-correlation-id header.
     */
    public interface DuplicateSRApi {
        @GET("LeadGeneration/checkDuplicateSR")
        Call<JsonObject> checkDuplicate(
                @Header("x-correlation-id") String correlationIds
        );
    }

    public final String correlationId;
    /**
     * Created for each request instance when it is constructed; it is public and non-final, so it
     * can be replaced before execute runs.
     */
    public DuplicateSRApi duplicateSrApi = ServiceFactory.createService(DuplicateSRApi.class);


    public CheckDuplicateSRRequest(final String correlationId, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
    }

    /**
     * Static bridges that pass a throwable or a response from the anonymous callback to the
     * inherited handlers of the given request.
     */
    public static void forwardFailure(CheckDuplicateSRRequest o, Throwable t) {
        o.handleError(t);
    }

    public static void forwardResponse(CheckDuplicateSRRequest o, Response p1) {
        o.handleResponse(p1);
    }

    public static void forwardException(CheckDuplicateSRRequest o, Throwable t) {
        o.handleError(t);
    }


    @Override
    public void execute() {
        duplicateSrApi.checkDuplicate(correlationId).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                CheckDuplicateSRRequest.forwardFailure(CheckDuplicateSRRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // On 409 the listener always gets a DuplicateSrException. If the error body cannot
                // be read or parsed, the catch branch still reports one, with serviceRequestNo
                // left null.
                if (response.code() == 409) {
                    String serviceRequestNo = null;
                    try {
                        JSONObject jsonObject = new JSONObject(Objects.requireNonNull(Objects.requireNonNull(response.errorBody()).string()));
                        serviceRequestNo = JsonFields.getValue(jsonObject, "serviceRequestNo", "");
                        CheckDuplicateSRRequest.this.handleError(new DuplicateSrException(serviceRequestNo));
                    } catch (JSONException | IOException ignored) {
                        CheckDuplicateSRRequest.this.handleError(new DuplicateSrException(serviceRequestNo));
                    }
                } else {
                    CheckDuplicateSRRequest.forwardResponse(CheckDuplicateSRRequest.this, response);
                }
            }
        });
    }

}
