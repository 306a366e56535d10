package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * The temporary key from the SDK key request: its code (the creation time), the encrypted key
 * and its expiry.
 */
@Keep
public class SecretKey {
    public long code;
    public byte[] value;
    public String expiryDateTime;

    public SecretKey(long code, byte[] value, String expiryDateTime) {
        this.code = code;
        this.value = value;
        this.expiryDateTime = expiryDateTime;
    }
}
