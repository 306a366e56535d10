package com.bridenix.banking;

import org.json.JSONObject;

public interface ResponseListener {
	
    /**
     * Success receives the HTTP code and the body already converted to a JSONObject.
     */
    void onSuccess(int Code, JSONObject jsonObject);
    void onError(Exception ex);
}
