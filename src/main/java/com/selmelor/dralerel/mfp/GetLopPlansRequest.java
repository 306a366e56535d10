/*
 * Requests LoP plans with a form POST to Payments/getLopPlans and maps two HTTP statuses to app
 * exceptions before delivery. The constructor copies its seven arguments into a LopPlansBody.
 * execute serializes that body with Gson inside a one-element list and sends the JSON text as the
 * form field params. The callback turns 403 into a BalanceTransferException and 401 into an
 * InvalidStaffIdException, both passed to handleError. Other received responses go to
 * handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.BalanceTransferException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetLopPlansRequest extends ApiResponseHandler<JsonObject> {

    public GetPaymentPlansApi api = ServiceFactory.createService(GetPaymentPlansApi.class);
    public LopPlansBody params;

    /**
     * Nothing is validated; for example an amount of 0 or a null staffId is stored as given and
     * goes into the serialized body.
     */
    public GetLopPlansRequest(String lopType, double amount, String beneficiaryMaskedCardNumber, String beneficiaryIban, String ibanBankCode, String accountId, String staffId, ResponseListener responseListener) {
        super(responseListener);

        this.params = new LopPlansBody();
        this.params.setBeneficiaryMaskedCardNumber(beneficiaryMaskedCardNumber);
        this.params.setBeneficiaryIban(beneficiaryIban);
        this.params.setIbanBankCode(ibanBankCode);
        this.params.setAmount(amount);
        this.params.setStaffId(staffId);
        this.params.setLopType(lopType);
        this.params.setAccountID(accountId);
    }

    public static void deliverError(GetLopPlansRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    /**
     * deliverError, deliverFailure and deliverException all end in handleError; the callback uses
     * deliverException for the mapped statuses and deliverFailure for transport failures.
     */
    public static void deliverFailure(GetLopPlansRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetLopPlansRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverException(GetLopPlansRequest requestInstance, Throwable throwable) {
        requestInstance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);
        String json = new Gson().toJson(input);

        // Statuses are tested in the order 403, then 401. Both exceptions are created without the
        // response, so its body and message are not passed on, and a mapped status never reaches
        // handleResponse.
        api.getPlans(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                //Check balance transfer or invalid staff ID errors
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN)
                    deliverException(GetLopPlansRequest.this, new BalanceTransferException());
                else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    deliverException(GetLopPlansRequest.this, new InvalidStaffIdException());
                else
                    deliverResponse(GetLopPlansRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverFailure(GetLopPlansRequest.this, t);
            }
        });
    }

    public interface GetPaymentPlansApi {

        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Payments/getLopPlans")
        Call<JsonObject> getPlans(@Field(value = "params") String params);
    }
}
