/*
 * Fetches a legal document for a code and delivers its html field to result. Any request failure
 * or JSON parsing failure is passed to error as the exception itself.
 */
package com.bridenix.manager;

import com.bridenix.banking.GetLegalDocRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ValueConsumer;
import com.bridenix.ui.RequestService;

import app.json.JsonFields;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalDocFetcher implements RequestService
{

    /**
     * No-argument constructor marked for injection, so the dependency framework can build it
     * without arguments.
     */
    @Inject
    public LegalDocFetcher() {
    }

    @Override
    public void sendRequest(String code, ValueConsumer<String> result, ValueConsumer<Exception> error) {
        new GetLegalDocRequest(code, new ResponseListener() {

            @Override
            public void onError(Exception e) {
                error.accept(e);
            }

            // Inside this method, code is the response's status code, which shadows the document
            // code passed to sendRequest.
            @Override
            public void onSuccess(int code, JSONObject response) {
                try {
                    String html = JsonFields.getValue(response, "html", "");
                    result.accept(html);
                } catch (JSONException e) {
                    error.accept(e);
                }
            }
        }).execute();
    }

}
