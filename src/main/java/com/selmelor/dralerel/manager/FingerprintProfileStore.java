package com.selmelor.dralerel.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.login.CredentialStore;
import app.model2.StringValue;

import com.selmelor.dralerel.model.TransferModel;

import app.context.ContactInfo;

import lib.ibm.model.Applicant;

import lib.ibm.uc.StoreDataException;

/**
 * The profile is a plain string. serializeProfile and parseProfile pass it through unchanged, so
 * they are inverses.
 */
public class FingerprintProfileStore extends CredentialStore<StringValue> {

    public static final String FINGERPRINT_ENABLED_KEY = "device.fingerprint.enabled.key";

    public FingerprintProfileStore(Context context) {
        super(context);
    }

    @Override
    public StringValue newProfile() {
        return new StringValue("");
    }

    @Override
    public void storeProfile(Applicant profile) {
        super.storeProfile(profile);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Storing a full profile clears the temporary flag, so isLoggedIn defers to the superclass
        // again.
        editor.putBoolean("temp.profile.key", false);
        editor.apply();
    }

    @Override
    public String serializeProfile(StringValue profile) {
        return profile.getText();
    }

    public boolean isFingerprintEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until setFingerprintEnabled writes a value.
        return pref.getBoolean(FINGERPRINT_ENABLED_KEY, false);
    }

    @Override
    public Applicant<StringValue> newProfileModel() {
        return new TransferModel();
    }

    @Override
    public void storeData(ContactInfo contact) throws StoreDataException {
        // For action id 13, neither the current user nor the temporary flag is changed.
        if (mView.getCode() != 13) {
            String mobile = contact.getMobile();
            setCurrentUser(new StringValue(mobile));

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("temp.profile.key", true);
            editor.apply();
        }
    }

    @Override
    public StringValue parseProfile(String json) {
        return new StringValue(json);
    }

    @Override
    public boolean isLoggedIn() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isTemp = pref.getBoolean("temp.profile.key", false);

        // With a null view, the temporary flag is ignored and the superclass decides. Action id
        // 2005 or a temporary profile always reports logged out.
        if (mView != null && (mView.getCode() == 2005 || isTemp)) {
            return false;
        }
        return super.isLoggedIn();
    }

    public void setFingerprintEnabled(boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FINGERPRINT_ENABLED_KEY, enabled);
        editor.apply();
    }
}
