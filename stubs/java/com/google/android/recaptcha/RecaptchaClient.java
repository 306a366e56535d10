/*
 * Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha), which the registry
 * does not serve: the client that gives a token for an action. The token carries the site key,
 * the action, the time it was made and a random nonce (URL-safe Base64 of "key|action|millis|nonce"),
 * so the back end stand-in can check which action it was made for.
 */
package com.google.android.recaptcha;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RecaptchaClient {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final String siteKey;
    private final SecureRandom random = new SecureRandom();

    RecaptchaClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task<String> executeTask(RecaptchaAction action) {
        return Tasks.call(EXECUTOR, () -> {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            String text = siteKey + "|" + action.getAction() + "|" + System.currentTimeMillis()
                    + "|" + Base64.encodeToString(nonce, Base64.NO_WRAP | Base64.URL_SAFE);
            return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP | Base64.URL_SAFE);
        });
    }
}
