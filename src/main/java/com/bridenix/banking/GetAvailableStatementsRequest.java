/*
 * Posts an account id and product id to one of two statement endpoints, picked at execute time. A
 * non-empty productId selects statementCycles and an empty one selects getAvailableStatements. The
 * reply is read as a JsonArray and passed to handleResponse, while transport failures go to
 * handleError.
 */
package com.bridenix.banking;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetAvailableStatementsRequest extends ApiResponseHandler {
    public AccountProductRequest request;
    public GetAvailableStatementsApis api;
    public String statementCycle = "";

    public GetAvailableStatementsRequest(String accountId, String productId, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetAvailableStatementsApis.class);
        request = new AccountProductRequest();
        request.setAccountId(accountId);
        request.setProductId(productId);
        // productId is kept as the endpoint selector; it must be non-null, because execute calls
        // isEmpty on it.
        statementCycle = productId;
    }

    @Override
    public void execute() {
        // The local api string shadows the field, which is reached as this.api. Example: productId
        // "" gives getAvailableStatements, while any non-empty id gives statementCycles.
        String api  ="statementCycles";

        // Without a product id the available statements are listed instead of the cycles
        if (statementCycle.isEmpty()){
            api = "getAvailableStatements";
        }

        // The chosen name is substituted, URL-encoded, into the {statementApi} path segment.
        Call<JsonArray> req = this.api.getAvailableStatements(request, api);


        // Unlike the other requests here, the reply body is a JSON array.
        req.enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetAvailableStatementsApis {

        @POST("EStatements/{statementApi}")
        Call<JsonArray> getAvailableStatements(@Body AccountProductRequest request, @Path("statementApi") String api);

    }
}
