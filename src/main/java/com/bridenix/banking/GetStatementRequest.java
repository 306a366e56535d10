/*
 * Fetches a statement by posting its id and account type as a JSON body to
 * EStatements/getStatement. Transport failures go to handleError and every HTTP response to
 * handleResponse in the base handler.
 */
package com.bridenix.banking;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetStatementRequest extends ApiResponseHandler {
    public StatementQuery request;
    public GetStatementApis api;

    public GetStatementRequest(String statementId, String accountType, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetStatementApis.class);

        request = new StatementQuery();
        request.setStatementId(statementId);
        // Both values are copied as given; no checks are made.
        request.setAccountType(accountType);
    }

    @Override
    public void execute() {
        // The same body object is sent on each execute.
        Call<JsonObject> req = api.getStatement(request);
        req.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetStatementApis {

        @POST("EStatements/getStatement")
        Call<JsonObject> getStatement(@Body StatementQuery statementQuery);

    }
}
