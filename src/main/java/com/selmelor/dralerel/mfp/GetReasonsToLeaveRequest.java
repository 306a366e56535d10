/*
 * Fetches a JSON object from Help/getReasons with a GET that takes no parameters and passes the
 * outcome to the inherited handlers. The constructor obtains the service once, and each call to
 * execute() issues a fresh asynchronous request. Its HTTP response goes to handleResponse, and a
 * transport failure goes to handleError.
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
import retrofit2.http.Headers;

public class GetReasonsToLeaveRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Public and non-final, so a replacement assigned before execute() is the one the request
     * uses.
     */
    public GetReasonsApi reasonsApi;

    public GetReasonsToLeaveRequest(ResponseListener responseListener) {
        super(responseListener);
        reasonsApi = ServiceFactory.createService(GetReasonsApi.class);
    }

    @Override
    public void execute() {
        reasonsApi.getReasons().enqueue(new Callback<JsonObject>() {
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

    public interface GetReasonsApi {
        @Headers({
                "content-type: application/json",
                "accept: application/json"
        })
        @GET("Help/getReasons")
        Call<JsonObject> getReasons();
    }

}
