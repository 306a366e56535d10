package app.model2;

import android.hardware.fingerprint.FingerprintManager;

import app.context.Reference;

public class FingerprintCrypto implements Reference {
    public FingerprintManager.CryptoObject crypto;

    public FingerprintCrypto(FingerprintManager.CryptoObject crypto) {
        this.crypto = crypto;
    }

    @Override
    public String getValue() {
        // A fingerprint carries no typed value, so it reads as blank whatever the CryptoObject
        // wraps.
        return "";
    }

    @Override
    public boolean isBlank() {
        return true;
    }

    /** A fingerprint stands in for a typed password, so the password checks do not apply. */
    @Override
    public boolean isOptional() {
        return true;
    }
}
