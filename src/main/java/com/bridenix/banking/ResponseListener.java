package com.bridenix.banking;

import org.json.JSONObject;

/**
 * T names the body type a request parses; the listener always gets it as a JSONObject.
 */
public interface ResponseListener<T> {
	
    /**
     * Success receives the HTTP code and the body already converted to a JSONObject.
     */
    void onSuccess(int Code, JSONObject jsonObject);
    void onError(Exception ex);
}
