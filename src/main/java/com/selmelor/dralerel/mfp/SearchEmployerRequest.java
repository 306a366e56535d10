/*
 * Searches employers by a text parameter through the LeadGeneration findEmployers endpoint. The
 * constructor builds one SearchRequest holding the application id, the search text and a fixed
 * count of 1000, and keeps the correlation and session ids. execute serializes that request inside
 * a one-element list to a JSON array string, posts it as the form field params and sends the ids
 * as headers. The response and transport failures pass unchanged to handleResponse and
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.PlainText;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchEmployerRequest extends ApiResponseHandler<JsonObject> {
    public SearchEmployerApis api;
    public SearchRequest searchRequest;
    public String correlationId;
    public String sessionId;

    public SearchEmployerRequest(String applicationId, String correlationId, String sessionId,
                                 PlainText searchParam, ResponseListener response) {
        super(response);
        api = ServiceFactory.createService(SearchEmployerApis.class);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        searchRequest = new SearchRequest();
        searchRequest.setApplicationID(applicationId);
        // The text is copied from searchParam now, so it must not be null, and changes made to it
        // after construction are not sent.
        searchRequest.setSearchParam(searchParam.getText());
        // The count is fixed at 1000 for every call made through this class.
        searchRequest.setSearchCount(1000);
    }

    @Override
    public void execute() {

        List<SearchRequest> parameters = new ArrayList<>();
        parameters.add(searchRequest);

        Gson gson = new Gson();
        String params = gson.toJson(parameters);

        // The correlation and session ids go in headers, so params carries only the search
        // request.
        api.searchQuery(correlationId, sessionId, params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                SearchEmployerRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SearchEmployerRequest.this.handleError(t);
            }
        });
    }

    public interface SearchEmployerApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/findEmployers")
        Call<JsonObject> searchQuery(@Header("x-correlation-id") String correlationId,
                                    @Header("sessionID") String sessionId,
                                    @Field("params") String params);
    }
}
