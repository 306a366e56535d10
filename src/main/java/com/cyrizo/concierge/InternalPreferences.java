/*
 * Stores the concierge's persistent user flags and push token in one private SharedPreferences
 * file, with one key per setting. Each getter reads its key with a fixed default, and each setter
 * writes it with apply(), so a flag that was never set reads as its default rather than failing.
 * Getters and setters pair up by key, for example isSelfOptedOut with setSelfUserOptedOut.
 */
package com.cyrizo.concierge;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class InternalPreferences {

    /**
     * This is the only key declared public, so other classes can name this flag directly.
     */
    public static final String IS_2PHASE_OPTED_IN = "ctn_cyrizo_2_phase_opted_in";

    /**
     * Every method uses this file name. Renaming it, or any key below, leaves values already saved
     * on a device unread, since lookups match these exact strings.
     */
    private static final String PREFS_NAME = "ConciergePrefs";
    private static final String SELF_USER_OPTED_OUT = "self_optOut";
    private static final String IS_LAUNCHED_GUIDEDOPTIN = "from_guided_opt_in";
    private static final String IS_OPTOUT_CONFIRMATION = "opt_out_confirmation";
    private static final String IS_OPTOUTCONFIRMATION_ADDED = "optOutConfirmation_added";
    private static final String IS_TWOPHASE_CONCIERGE = "is_twophase_concierge";
    private static final String FB_PUSH_TOKEN = "fire_base_push_token";
    private static final String ONBOARDING_DONE = "onboarded";
    private static final String TNC_ACCEPTED = "tnc_accepted";
    private static final String AUTO_AUTH_ON_CONNECT = "auto_authenticate";

    /**
     * Opens the file in private mode, so only this app can read it.
     */
    private static SharedPreferences getInstance(final Context currentContext) {
        return currentContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call. Each setter chains one put with apply(), which updates
     * the in-memory values at once and writes to disk in the background.
     */
    private static SharedPreferences.Editor getSaveInstance(final Context currentContext) {
        return getInstance(currentContext).edit();
    }

    /**
     * Reads false until setIs2phaseOptedIn stores a value.
     */
    public static boolean is2PhaseOptIn(Context currentContext) {
        return getInstance(currentContext).getBoolean(IS_2PHASE_OPTED_IN, false);
    }

    /**
     * The only flag that defaults to true, so automatic retry stays on until
     * setAutoRetryAuthOnConnected(context, false) is stored.
     */
    public static boolean isAutoRetryAuthOnConnectedEnabled(Context currentContext) {
        return getInstance(currentContext).getBoolean(AUTO_AUTH_ON_CONNECT, true);
    }

    public static boolean isLaunchedFromGuidedOptInActivity(
            @Nullable final Context currentContext) {
        return getInstance(currentContext).getBoolean(IS_LAUNCHED_GUIDEDOPTIN, false);
    }

    public static boolean isOnBoardingDone(Context context) {
        return getInstance(context).getBoolean(ONBOARDING_DONE, false);
    }

    /**
     * isOptOutConfirmation and isOptOutConfirmationAdded use separate keys, so setting one leaves
     * the other as it was.
     */
    public static boolean isOptOutConfirmation(Context currentContext) {
        return getInstance(currentContext).getBoolean(IS_OPTOUT_CONFIRMATION, false);
    }

    public static boolean isOptOutConfirmationAdded(Context currentContext) {
        return getInstance(currentContext).getBoolean(IS_OPTOUTCONFIRMATION_ADDED, false);
    }

    public static boolean isSelfOptedOut(Context currentContext) {
        return getInstance(currentContext).getBoolean(SELF_USER_OPTED_OUT, false);
    }

    public static boolean isTNCAccepted(Context context) {
        return getInstance(context).getBoolean(TNC_ACCEPTED, false);
    }

    public static boolean isTwoPhaseConciergeFragment(
            @Nullable final Context currentContext) {
        return getInstance(currentContext).getBoolean(IS_TWOPHASE_CONCIERGE, false);
    }

    /**
     * Returns null when no token has been saved.
     */
    public static String pushToken(Context currentContext) {
        return getInstance(currentContext).getString(FB_PUSH_TOKEN, null);
    }

    public static void saveOnBoardingDone(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(ONBOARDING_DONE, value).apply();
    }

    /**
     * Replaces any earlier token. Storing a null token removes the entry, so pushToken returns
     * null again.
     */
    public static void savePushToken(Context currentContext, String newToken) {
        getSaveInstance(currentContext).putString(FB_PUSH_TOKEN, newToken).apply();
    }

    /**
     * Builds its editor inline instead of through getSaveInstance, but it uses the same file and
     * mode, so the result is the same.
     */
    public static void saveTNCAccepted(Context currentContext, boolean value) {
        currentContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(TNC_ACCEPTED, value)
                .apply();
    }

    public static void setAutoRetryAuthOnConnected(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(AUTO_AUTH_ON_CONNECT, value).apply();
    }

    public static void setIs2phaseOptedIn(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(IS_2PHASE_OPTED_IN, value).apply();
    }

    public static void setLaunchedFromGuidedOptInActivity(
            @Nullable final Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(IS_LAUNCHED_GUIDEDOPTIN, value).apply();
    }

    public static void setOptOutConfirmation(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(IS_OPTOUT_CONFIRMATION, value).apply();
    }

    public static void setOptOutConfirmationAdded(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(IS_OPTOUTCONFIRMATION_ADDED, value).apply();
    }

    public static void setSelfUserOptedOut(Context currentContext, boolean value) {
        getSaveInstance(currentContext).putBoolean(SELF_USER_OPTED_OUT, value).apply();
    }

    public static void setTwoPhaseConciergeFragment(@Nullable final Context currentContext,
                                                    boolean new_value) {
        getSaveInstance(currentContext).putBoolean(IS_TWOPHASE_CONCIERGE, new_value).apply();
    }

}
