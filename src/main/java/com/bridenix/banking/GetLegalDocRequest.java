/*
 * Posts a single content value as a JSON body to TnCsAndAboutUs and hands the reply to the base
 * handler. Transport failures go to handleError and every HTTP response to handleResponse.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetLegalDocRequest extends ApiResponseHandler<JsonObject> {
        public CreateLeadApis api = ServiceFactory.createService(CreateLeadApis.class);
        public ContentRequest request;

        public GetLegalDocRequest(String content, ResponseListener listener) {
                super(listener);
                request = new ContentRequest();
                // content is the only field set on the body; it is sent as given.
                request.setContent(content);
        }

        @Override
        public void execute() {
                // Converted to JSON by the service's converter and enqueued at once.
                Call<JsonObject> req = api.createLead(request);
                req.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                handleError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                handleResponse(response);
                        }
                });
        }

        public interface CreateLeadApis {

                /**
                 * This nested interface is separate from GetAppUpdatePriority's interface of the
                 * same simple name, so the two do not clash.
                 */
                @POST("Login/v1/TnCsAndAboutUs")
                Call<JsonObject> createLead(@Body ContentRequest request);
        }
}
