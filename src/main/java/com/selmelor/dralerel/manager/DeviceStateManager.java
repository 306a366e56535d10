/*
 * Keeps the biometric-enabled flag in step across the biometric state, its FingerprintProfileStore
 * view and the held device, and answers the initialization, enrollment and captcha checks used by
 * the login and registration flows. init marks the holder enrolled and copies the stored
 * fingerprint setting onto the device, while run undoes that mark on exit. isInitialized reads
 * holder.enrolled, not the public initialized field.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaClient;
import com.selmelor.dralerel.app.DfApp;

import java.util.concurrent.ExecutionException;

import lib.ibm.model.Device;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.RegistrationUseCase;

import app.flow2.BiometricManager;
import app.flow2.FlowState;

import app.usecase.DataCallback;
import app.usecase.ExitApp;

import com.bridenix.uc.Init;

import app.login.CredentialStore;

public class DeviceStateManager extends BiometricManager implements Init.DeviceManagerInitializable, ExitApp.DeviceManagerStep,
        RegistrationUseCase.CredentialChecker<FlowState>, AuthenticateLogin.CaptchaVerifier<FlowState> {

    public boolean initialized;

    public DeviceStateManager(DeviceHolder device, CredentialStore credentialStore,
                              DataCallback<FlowState> controller, Context context) {
        super(device, credentialStore, controller, context);
    }

    @Override
    public void init() {
        holder.enrolled = true;
        holder.device.setBiometricEnabled(((FingerprintProfileStore) biometricState).isFingerprintEnabled());
    }

    @Override
    public boolean isInitialized() {
        return holder.enrolled;
    }

    @Override
    public Device applyBiometric(Device device, boolean enabled) {
        // Writes the flag to all three stores so later isEnrolled and init calls agree. The method
        // returns its argument, not holder.device.
        biometricState.setEnabled(enabled);
        ((FingerprintProfileStore) biometricState).setFingerprintEnabled(enabled);
        holder.device.setBiometricEnabled(enabled);
        return device;
    }

    /**
     * The exit step: like the other managers' steps, clears the initialized flag.
     */
    @Override
    public void run() {
        initialized = false;
        holder.enrolled = false;
    }

    @Override
    public boolean isEnrolled() {
        return holder.device.isBiometricEnabled();
    }

    /**
     * Runs the reCAPTCHA check for a device registration and waits for its token. Without a
     * reCAPTCHA client, or without a token, the check fails.
     */
    @Override
    public boolean verifyCaptcha(String username, String email) throws ExecutionException, InterruptedException {
        RecaptchaClient client = DfApp.getRecaptchaClient();
        if (client == null) {
            return false;
        }
        // Tasks.await blocks the calling thread until the reCAPTCHA task finishes, so this must
        // not run on the main thread. A failed task surfaces as ExecutionException.
        String token = Tasks.await(client.executeTask(RecaptchaAction.SIGNUP));
        return token != null && !token.isEmpty();
    }
}
