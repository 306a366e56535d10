/*
 * Lazily creates one process-wide CyrizoHttpClient with double-checked locking; volatile makes the
 * published instance visible across threads.
 */
package com.cyrizo.commons.library.http;

import okhttp3.OkHttpClient;

public class HttpHelper {

    private static volatile CyrizoHttpClient client;

    public static CyrizoHttpClient getClient() {
        if (client == null)
            synchronized (HttpHelper.class) {
                if (client == null)
                    client = new CyrizoHttpClient();
            }
        return client;
    }

    /**
     * Replaces the shared OkHttp client for instances built afterwards.
     */
    public void setClient(OkHttpClient client) {
        getClient().resetClient(client);
    }

}
