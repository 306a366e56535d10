/*
 * Asks the server for transfer fees. Two constructors fill a TransferChargeRequest with
 * transaction type, account number and target currency; only the second also sets the charge type.
 * execute wraps the request in a one-element list, serializes it with Gson to a JSON array string
 * and posts it as the form field "params". Transport failures go to handleError and every HTTP
 * response to handleResponse in the base handler.
 */
package com.bridenix.banking;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetTransferFeesRequest extends ApiResponseHandler<JsonObject> {

    public GetTransferFeesApis api = ServiceFactory.createService(GetTransferFeesApis.class);

    public TransferChargeRequest request;

    public GetTransferFeesRequest(String transactionType,
                                  String accountNumber,
                                  String toCurrency, ResponseListener listener) {
        super(listener);
        // Charge type is not set here, so it keeps whatever value TransferChargeRequest starts
        // with.
        request = new TransferChargeRequest();
        request.setTransactionType(transactionType);
        request.setAccountNumber(accountNumber);
        request.setToCurrency(toCurrency);
    }

    public GetTransferFeesRequest(String transactionType,
                                  String accountNumber,
                                  String chargeBearer,
                                  String toCurrency, ResponseListener listener) {
        super(listener);
        request = new TransferChargeRequest();
        request.setTransactionType(transactionType);
        request.setAccountNumber(accountNumber);
        // The chargeBearer argument is stored as the request's charge type.
        request.setChargeType(chargeBearer);
        request.setToCurrency(toCurrency);
    }

    @Override
    public void execute() {
        List<TransferChargeRequest> paramsList = new ArrayList<>();
        paramsList.add(request);
        // For example, one request becomes [{...}], an array and not a bare object.
        String queryString = new Gson().toJson(paramsList);

        // The proxy call is enqueued directly, without a local Call variable.
        api.getFees(queryString).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetTransferFeesApis {

        @POST("Beneficiary/calculateTransferFees")
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> getFees(@Field("params") String params);
    }
}
