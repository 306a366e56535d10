package com.cyrizo.commons.library.http;

import okhttp3.OkHttpClient;

/**
 * Cyrizo HTTP Client that controls the HTTP communication for our client
 */
public class CyrizoHttpClient {

    /**
     * resetClient replaces this; only HttpDefaultClass instances built afterwards pick up the new
     * client.
     */
    private OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * Returns the OkHttp client used for requests.
     *
     * @return The current {@link OkHttpClient}
     */
    public OkHttpClient getClient() {
        return client;
    }

    public void resetClient(OkHttpClient client) {
        this.client = client;
    }
}
