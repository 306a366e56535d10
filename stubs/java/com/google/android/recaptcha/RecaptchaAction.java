/*
 * Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha), which the registry
 * does not serve: the action a token is asked for. Only the members the app calls.
 */
package com.google.android.recaptcha;

public final class RecaptchaAction {

    public static final RecaptchaAction SIGNUP = new RecaptchaAction("signup");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction(action);
    }

    public String getAction() {
        return action;
    }
}
