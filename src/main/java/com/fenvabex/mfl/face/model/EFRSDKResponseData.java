package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * Data the client application received from its server for the SDK, with the HTTP status code.
 */
@Keep
public class EFRSDKResponseData {
    public String data;
    public int statusCode;

    public EFRSDKResponseData(String data, int statusCode) {
        this.data = data;
        this.statusCode = statusCode;
    }
}
