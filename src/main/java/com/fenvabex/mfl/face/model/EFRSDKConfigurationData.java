package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * What the SDK is initialized with: the server configuration and the temporary secret key.
 */
@Keep
public class EFRSDKConfigurationData {
    public EFRSDKResponseData configuration;
    public SecretKey secretKey;
}
