/*
 * Submits the choice of a payment plan for a transaction. The constructor copies the transaction
 * id and the plan's reference into a params object. execute sends it as a one-element JSON array
 * in a form field named params, and the reply or failure goes asynchronously to the inherited
 * handlers.
 */
package com.bridenix.mfp.epp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import paymentplan.ApplyPaymentPlanParams;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApplyPaymentPlanRequest extends ApiResponseHandler<JsonObject> {

    public final ApplyPaymentPlanApi api = ServiceFactory.createService(ApplyPaymentPlanApi.class);
    public final ApplyPaymentPlanParams params = new ApplyPaymentPlanParams();

    public ApplyPaymentPlanRequest(Transaction transaction, PaymentPlan paymentPlan, ResponseListener listener) {
        super(listener);
        // Only the id and reference are kept, so the Transaction and PaymentPlan objects are not
        // held after construction. A null transaction or plan throws here, before any network
        // call.
        this.params.setTransactionId(transaction.getId());
        this.params.setReference(paymentPlan.getReference());
    }

    @Override
    public void execute() {
        ArrayList<ApplyPaymentPlanParams> dataList = new ArrayList<>();
        dataList.add(this.params);
        String data = new Gson().toJson(dataList);

        this.api.apply(data).enqueue(new Callback<JsonObject>() {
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

    /**
     * Posts to the instant payment plan submit path, using the same params-field encoding as the
     * lookup request.
     */
    public interface ApplyPaymentPlanApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Payments/submitInstantEPP")
        Call<JsonObject> apply(@Field("params") String data);
    }
}
