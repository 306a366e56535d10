package com.bridenix.uc;

import java.io.IOException;

/**
 * No network to send a call over, or the call timed out. An IOException, so that an interceptor
 * can throw it from the OkHttp chain.
 */
public class NoConnectivity extends IOException {
}
