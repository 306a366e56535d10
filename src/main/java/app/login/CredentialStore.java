/*
 * Keeps login data in the app's default SharedPreferences and serves it to the login,
 * registration, profile, password, OTP, welcome and biometric flows through one object. Values
 * that must not sit in plain text go through saveEncryptedValue and loadEncryptedValue. These
 * encrypt with a key fetched from KeyStoreHelper under one fixed alias, and store the Base64
 * ciphertext and its IV under two paired preference keys. The names and the biometric flag are
 * stored as plain entries. Whether the encrypted mobile entry exists is the login state, so every
 * method that writes or removes that entry also changes isLoggedIn.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import com.morkim.tectonic.usecase.Presenter;

import lib.ibm.model.Applicant;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.PasswordChangeUseCase;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.StoreDataException;
import lib.ibm.uc.WelcomeUser;

import app.context.Reference;
import app.context.TextValue;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.usecase.AuthenticateOtp;
import app.usecase.LoadProfile;
import app.usecase.ResetMobileNumber;
import app.view.LoginViews;

import biometric.AuthenticateUseCase;

import app.navigation.NavigationTarget;

import app.crypto.AesCipher;
import app.crypto.KeyStoreHelper;

/**
 * Subclasses supply the concrete profile type and how it is created, parsed from and serialized to
 * the stored string. getAccount and setCurrentUser depend on parseProfile and serializeProfile
 * reading each other's format.
 */
public abstract class CredentialStore<U extends TextValue>
        implements
        AuthenticateLogin.AccountStore<FlowState, U>,
        AuthenticateUseCase.SessionListener<FlowState>,
        LoginViews.LoginStatusView,
        LoadProfile.SecureDatabase<FlowState>,
        RegistrationUseCase.DataStore<FlowState>,
        PasswordChangeUseCase.PasswordCallback<FlowState>,
        ResetMobileNumber.SecureDatabase<FlowState>,
        BiometricManager.BiometricState,
        WelcomeUser.WelcomeSettings<FlowState>,
        AuthenticateOtp.SecureDatabase<FlowState, U> {

    public static final String AGREED_KEY = "agree.first.key";

    /**
     * Data and IV key of one encrypted pair; saveMobileNumber writes an area-code string here and
     * setCurrentUser writes a serialized profile into the same slot, and getAccount reads it back
     * through parseProfile.
     */
    public static final String ENCRYPTED_MOBILE_KEY = "encrypted.mobile.number.key";
    public static final String MOBILE_IV_KEY = "mobile.number.iv.key";
    public static final String FIRST_NAME_KEY = "first.name.key";
    public static final String LAST_NAME_KEY = "last.name.key";
    public static final String TEMP_PROFILE_KEY = "temp.profile.key";

    /**
     * Data and IV key of the encrypted password pair, written by setPassword and cleared by
     * onSessionChanged.
     */
    public static final String ENCRYPTED_PASSWORD_KEY = "encrypted.password.key";
    public static final String PASSWORD_IV_KEY = "password.iv.key";

    /**
     * Read with a default of true, so a device that has never stored this flag counts as enabled.
     */
    public static final String FINGERPRINT_REGISTERED_KEY = "fingerprint.registered.key";
    /**
     * Not read in this class; setEnabled removes it each time it runs.
     */
    public static final String NEVER_ASK_BIOMETRICS_KEY = "never.ask.for_biometrics.key";

    /**
     * Runs during the superclass constructor, before the subclass's own fields are initialized, so
     * newProfile must not rely on subclass state. getAccount uses this in-memory value instead of
     * stored data whenever it is not empty.
     */
    public U profile = newProfile();

    public Context context;
    /**
     * Set by attach and not read anywhere in this class.
     */
    public FlowState mView;

    public CredentialStore(Context context) {
        this.context = context;
    }

    public abstract Applicant<U> newProfileModel();
    public abstract U parseProfile(String value);
    public abstract String serializeProfile(U profile);
    public abstract U newProfile();

    @Override
    public void saveMobileNumber(PhoneNumber mobileNumber) {
        try {
            // For example, area code "20" and number "1234567" are stored, encrypted, as
            // "20-1234567".
            String number = mobileNumber.getAreaCode() + "-" + mobileNumber.getNumber();
            saveEncryptedValue(ENCRYPTED_MOBILE_KEY, MOBILE_IV_KEY, number);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | CertificateException | KeyStoreException | UnrecoverableEntryException | IOException e) {
            e.getMessage();
            // On any crypto or storage failure both halves of the pair are removed, so no stale
            // ciphertext or mismatched IV is left behind; this also makes isLoggedIn return false.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.remove(ENCRYPTED_MOBILE_KEY);
            editor.remove(MOBILE_IV_KEY);
            editor.apply();
        }
    }

    @Override
    public void storeProfile(Applicant profile) {
        // Names are stored unencrypted, and getAccount reads them back only when the in-memory
        // profile is empty.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(FIRST_NAME_KEY, profile.getFirstName());
        editor.putString(LAST_NAME_KEY, profile.getLastName());
        editor.apply();
    }

    @Override
    public boolean isEnabled() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(FINGERPRINT_REGISTERED_KEY, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(FINGERPRINT_REGISTERED_KEY, enabled);
        // Any change to the biometric flag also clears the never-ask choice.
        editor.remove(NEVER_ASK_BIOMETRICS_KEY);
        editor.apply();
    }

    @Override
    public void setCurrentUser(U profile) throws StoreDataException {
        try {
            // Overwrites whatever was in the mobile slot, such as a number saved by
            // saveMobileNumber, with the serialized profile.
            saveEncryptedValue(ENCRYPTED_MOBILE_KEY, MOBILE_IV_KEY, serializeProfile(profile));
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | CertificateException | KeyStoreException | UnrecoverableEntryException | IOException e) {
            e.getMessage();
            throw new StoreDataException(e);
        } finally {
            // Runs on success and on failure alike, so the biometric flag becomes true and the
            // never-ask choice is cleared even when StoreDataException is thrown.
            setEnabled(true);
        }
    }

    @Override
    public Applicant<U> getAccount() {
        // Builds a fresh model on each call; a non-empty in-memory profile wins and gets blank
        // names rather than the stored ones.
        Applicant<U> account = newProfileModel();
        if (!profile.isEmpty()) {
            account.setFirstName("");
            account.setLastName("");
            account.setCollection(profile);
        } else {
            try {
                // If KeyStoreHelper has no key, an empty array comes back, so parseProfile
                // receives "". If decryption throws, the exception is swallowed and the model is
                // returned without its collection or names set.
                byte[] mobileBytes = loadEncryptedValue(ENCRYPTED_MOBILE_KEY, MOBILE_IV_KEY);
                String mobileNumber = new String(mobileBytes, StandardCharsets.UTF_8);
                account.setCollection(parseProfile(mobileNumber));

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String firstName = preferences.getString(FIRST_NAME_KEY, "");
                String lastName = preferences.getString(LAST_NAME_KEY, "");

                account.setFirstName(firstName);
                account.setLastName(lastName);
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
                e.getMessage();
            }
        }
        return account;
    }

    @Override
    public boolean isLoggedIn() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Checks only that the ciphertext exists, not that it can still be decrypted.
        return preferences.getString(ENCRYPTED_MOBILE_KEY, null) != null;
    }

    /** The login status: authenticated while a user is logged in. */
    @Override
    public boolean isAuthenticated() {
        return isLoggedIn();
    }

    /**
     * Does nothing; attaching or detaching a view does not change stored data.
     */
    @Override
    public void onViewAttached(FlowState flowState) {

    }

    @Override
    public void onViewDetached(FlowState flowState) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean isAuthenticated) {
    }

    @Override
    public void resetSession() {
        // Ends the login by removing the mobile pair, resets the biometric flag to its default of
        // true, and writes empty names instead of removing them. The password pair and the
        // never-ask flag are left as they are.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(ENCRYPTED_MOBILE_KEY);
        editor.remove(MOBILE_IV_KEY);
        editor.putBoolean(FINGERPRINT_REGISTERED_KEY, true);
        editor.putString(FIRST_NAME_KEY, "");
        editor.putString(LAST_NAME_KEY, "");
        editor.apply();
    }

    @Override
    public void attach(FlowState view, Presenter executor) {
        // Only the view is kept; the executor argument is ignored.
        mView = view;
    }

    @Override
    public void setPassword(Reference password) {
        // A blank password is skipped, so any previously stored password stays in place.
        if (!password.isBlank()) {
            try {
                saveEncryptedValue(ENCRYPTED_PASSWORD_KEY, PASSWORD_IV_KEY, password.getValue());
            } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | CertificateException | KeyStoreException | UnrecoverableEntryException | IOException e) {
                e.getMessage();
                // If encryption fails, the stored password pair is removed so that an older
                // password is not kept in place of the new one.
                onSessionChanged();
            }
        }
    }

    /**
     * Returns "" on any failure and also when no key exists, because the empty array from
     * loadEncryptedValue decodes to "".
     */
    public String loadPassword() {
        String password;
        try {
            byte[] passwordBytes = loadEncryptedValue(ENCRYPTED_PASSWORD_KEY, PASSWORD_IV_KEY);
            password = new String(passwordBytes, StandardCharsets.UTF_8);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            e.getMessage();
            password = "";
        }
        return password;
    }

    @Override
    public void onSessionChanged() {
        // Clears only the password pair; the login entries are untouched.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(ENCRYPTED_PASSWORD_KEY);
        editor.remove(PASSWORD_IV_KEY);
        editor.apply();
    }

    /**
     * Every encrypted value, mobile and password alike, uses the same key alias. Ciphertext and IV
     * are put into a single editor, so both change in one apply, which updates memory at once and
     * writes to disk in the background.
     */
    public final void saveEncryptedValue(String dataKey, String ivKey, String value)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableEntryException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        String keyAlias = "remember.me";
        SecretKey key = KeyStoreHelper.createKey(keyAlias);
        byte[] rawCipherData = value.getBytes(StandardCharsets.UTF_8);
        AesCipher.EncryptedValue cipher = AesCipher.encrypt(key, rawCipherData);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(dataKey, Base64.encodeToString(cipher.data, Base64.DEFAULT));
        editor.putString(ivKey, Base64.encodeToString(cipher.iv, Base64.DEFAULT));
        editor.apply();
    }

    public final byte[] loadEncryptedValue(String dataKey, String ivKey)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, CertificateException, UnrecoverableEntryException, KeyStoreException, IOException {
        String keyAlias = "remember.me";
        // With no key under the alias, the method returns an empty array and never reads
        // preferences.
        SecretKey key = KeyStoreHelper.getKey(keyAlias);
        if (key != null) {
            AesCipher.EncryptedValue cipher = new AesCipher.EncryptedValue();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing entry defaults to "", which Base64-decodes to an empty array; any failure
            // that causes in decrypt propagates to the caller.
            String data = preferences.getString(dataKey, "");
            cipher.data = Base64.decode(data, Base64.DEFAULT);
            String iv = preferences.getString(ivKey, "");
            cipher.iv = Base64.decode(iv, Base64.DEFAULT);
            return AesCipher.decrypt(key, cipher);
        }
        return new byte[0];
    }
}
