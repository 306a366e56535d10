/*
 * Requests one statement document by posting statement id, product id, account id, statement date
 * and document type as a JSON body. Transport failures go to handleError and every HTTP response
 * to handleResponse in the base handler.
 */
package com.bridenix.banking;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetStatementDocumentRequest extends ApiResponseHandler {
    public StatementRequest request;
    public GetStatementDocumentApis api;

    public GetStatementDocumentRequest(String statementId, String productId, String accountId, String statementDate, String documentType, ResponseListener listener) {
        super(listener);
        // The proxy is created in the constructor rather than in a field initializer; both run
        // once per instance.
        api = ServiceFactory.createService(GetStatementDocumentApis.class);

        request = new StatementRequest();
        request.setStatementId(statementId);
        request.setProductId(productId);
        request.setAccountId(accountId);
        request.setStatementDate(statementDate);
        // Every argument is copied unchecked; nulls are passed on to the converter.
        request.setDocumentType(documentType);
    }

    @Override
    public void execute() {
        // The reply is read as a JSON object, unlike the JsonArray endpoints in
        // GetAvailableStatementsRequest.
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

    public interface GetStatementDocumentApis {

        @POST("EStatements/statementDocument")
        Call<JsonObject> getStatement(@Body StatementRequest request);

    }
}
