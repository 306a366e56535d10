/*
 * Retrieves bank details with a GET to Payments/getBankDetails and hands the outcome to the
 * inherited ApiResponseHandler. Nothing is sent but the request itself. execute enqueues the call,
 * and the callback forwards each received response, including non-2xx ones, to handleResponse via
 * deliverResponse, while failures reported to onFailure go to handleError via deliverError. The
 * response body is typed as a JsonObject.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetBankDetailsRequest extends ApiResponseHandler<JsonObject> {

    public GetBanksListApi api = ServiceFactory.createService(GetBanksListApi.class);

    public GetBankDetailsRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    /**
     * Static helpers take the instance explicitly; the anonymous callback calls them with
     * GetBankDetailsRequest.this.
     */
    public static void deliverError(GetBankDetailsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetBankDetailsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    @Override
    public void execute() {
        api.getBankDetails().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(GetBankDetailsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetBankDetailsRequest.this, t);
            }
        });
    }

    public interface GetBanksListApi {

        @GET("Payments/getBankDetails")
        Call<JsonObject> getBankDetails();
    }
}
