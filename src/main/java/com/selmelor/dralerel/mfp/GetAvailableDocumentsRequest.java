/*
 * Fetches the documents list with a parameterless GET to Help/getDocumentsList and feeds the
 * result to the inherited ApiResponseHandler. execute enqueues the call asynchronously and returns
 * at once. The callback routes any received response, successful or not, to handleResponse via
 * deliverResponse, and a transport-level failure to handleError via deliverError. The body is
 * typed as a Gson JsonArray, so the endpoint is expected to answer with a top-level JSON array.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetAvailableDocumentsRequest extends ApiResponseHandler<JsonArray> {

    /**
     * Built in the field initializer, so each request object gets its own Retrofit proxy at
     * construction time.
     */
    public GetDocumentsListApi api = ServiceFactory.createService(GetDocumentsListApi.class);

    public GetAvailableDocumentsRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    public static void deliverError(GetAvailableDocumentsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetAvailableDocumentsRequest instance, Response<JsonArray> response) {
        instance.handleResponse(response);
    }

    @Override
    public void execute() {
        api.getAvailableDocuments().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                deliverResponse(GetAvailableDocumentsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                deliverError(GetAvailableDocumentsRequest.this, t);
            }
        });
    }

    public interface GetDocumentsListApi {

        @GET("Help/getDocumentsList")
        Call<JsonArray> getAvailableDocuments();
    }
}
