package com.bridenix.banking;

/**
 * The one setting every back-end base URL reads: the system property "dubaifirst.server"
 * ("http://127.0.0.1:8080", say). When it is set, a URL keeps its path but goes to that server;
 * unset, the URL stays as the code names it.
 */
public final class ServerConfig {

    public static final String SETTING = "dubaifirst.server";

    private ServerConfig() {
    }

    public static String url(String url) {
        String server = System.getProperty(SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * The RSA public key registration payloads are encrypted to: the system property
     * "dubaifirst.payloadKey" when it is set (a back end that holds the private key of its own,
     * as the stub bank does), else the key the app holds.
     */
    public static String payloadKey(String appKey) {
        String key = System.getProperty("dubaifirst.payloadKey");
        return key == null || key.isEmpty() ? appKey : key;
    }
}
