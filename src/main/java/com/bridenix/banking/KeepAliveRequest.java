/*
 * Pings a keepalive endpoint with a bodiless GET and forwards the result to the inherited response
 * and error handlers; nothing is sent, so the call only reports whether the server answered and
 * with what status.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class KeepAliveRequest extends ApiResponseHandler {

    public KeepAliveApi api;

    public KeepAliveRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(KeepAliveApi.class);
    }

    @Override
    public void execute() {
        // Call<Void> discards any response body, so handleResponse sees only status and headers.
        api.keepAlive().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface KeepAliveApi {
        @GET("Login/v1/keepalive")
        Call<Void> keepAlive();
    }
}
