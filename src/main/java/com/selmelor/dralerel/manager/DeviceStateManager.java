package com.selmelor.dralerel.manager;

import android.content.Context;

import lib.ibm.model.Device;

import app.flow2.BiometricManager;
import app.flow2.FlowState;

import app.usecase.DataCallback;

import app.login.CredentialStore;

public class DeviceStateManager extends BiometricManager {

    public boolean initialized;

    public DeviceStateManager(DeviceHolder device, CredentialStore credentialStore,
                              DataCallback<FlowState> controller, Context context) {
        super(device, credentialStore, controller, context);
    }

    /**
     * Marks the holder enrolled and copies the stored fingerprint flag to the device.
     * biometricState must be a FingerprintProfileStore or the cast fails.
     */
    @Override
    public void init() {
        holder.enrolled = true;
        holder.device.setBiometricEnabled(((FingerprintProfileStore) biometricState).isFingerprintEnabled());
    }

    @Override
    public boolean isInitialized() {
        // Reads holder.enrolled, which init sets to true.
        return holder.enrolled;
    }

    @Override
    public Device applyBiometric(Device device, boolean enabled) {
        biometricState.setEnabled(!enabled);
        ((FingerprintProfileStore) biometricState).setFingerprintEnabled(enabled);
        holder.device.setBiometricEnabled(enabled);
        // The passed device is returned as is; holder.device is the one updated.
        return device;
    }

    @Override
    public boolean isEnrolled() {
        // Reports the device's biometric flag, not holder.enrolled.
        return holder.device.isBiometricEnabled();
    }
}
