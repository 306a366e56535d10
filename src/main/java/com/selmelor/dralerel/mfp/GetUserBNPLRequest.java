/*
 * Fetches BNPL transactions from Payments/getBNPLTransactions and, unlike the plain GET requests,
 * treats an HTTP 404 as a failure. A 404 is turned into a GenericException passed to handleError.
 * Every other response goes to handleResponse, and transport failures also go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import lib.ibm.uc.GenericException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import java.net.HttpURLConnection;

public class GetUserBNPLRequest extends ApiResponseHandler<JsonObject> {

    public final GetUserBNPLApi bnplApi;

    public GetUserBNPLRequest(ResponseListener responseListener) {
        super(responseListener);
        bnplApi = ServiceFactory.createService(GetUserBNPLApi.class);
    }

    @Override
    public void execute() {
        bnplApi.getBNPLTransactions().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only 404 is special-cased. A 500, for example, still goes to handleResponse,
                // while a 404 never reaches it, so its body is not passed on.
                if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    handleError(new GenericException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface GetUserBNPLApi {
        @GET("Payments/getBNPLTransactions")
        Call<JsonObject> getBNPLTransactions();
    }

}
