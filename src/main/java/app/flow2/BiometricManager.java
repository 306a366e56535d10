package app.flow2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import biometric.AuthenticateUseCase;

import app.usecase.DataCallback;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricSettingUseCase;

/**
 * Biometric login on this device: whether it is enrolled, and turning it on or off. The
 * subclasses decide how the setting is stored.
 */
public abstract class BiometricManager implements BiometricSettingUseCase.BiometricService<FlowState>,
        AuthenticateUseCase.EnrollmentChecker<FlowState> {

    public final DeviceHolder holder;
    public final BiometricState biometricState;
    public final DataCallback<FlowState> controller;
    public final Context context;

    public BiometricManager(DeviceHolder holder, BiometricState biometricState,
                            DataCallback<FlowState> controller, Context context) {
        this.holder = holder;
        this.biometricState = biometricState;
        this.controller = controller;
        this.context = context;
    }

    public abstract void init();

    public abstract boolean isInitialized();

    /**
     * Holds this device and whether biometric login has been set up on it.
     */
    public static class DeviceHolder {

        public final Device device = new Device();

        public boolean enrolled;

        public DeviceHolder(Context context) {
            device.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            device.biometricSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }
    }

    /**
     * Where the biometric login setting is kept.
     */
    public interface BiometricState {

        boolean isEnabled();

        void setEnabled(boolean enabled);
    }
}
