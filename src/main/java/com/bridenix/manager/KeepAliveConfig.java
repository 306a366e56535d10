/*
 * Holds the keep-alive interval, in seconds, as one static value that AppConfigManager sets and
 * KeepAliveScheduler reads.
 */
package com.bridenix.manager;

public class KeepAliveConfig {

    public static int keepAliveInterval;

    public static int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public static void setKeepAliveInterval(int keepAliveInterval) {
        KeepAliveConfig.keepAliveInterval = keepAliveInterval;
    }

}
