package lib.ibm.model;

import java.io.Serializable;

/**
 * This device as the bank knows it: its id, whether it is linked to the customer, and whether it
 * can and may log in with biometrics.
 */
public class Device implements Serializable {

    public String deviceId;

    public boolean linked;

    public boolean biometricSupported;

    public boolean biometricEnabled;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean isBiometricSupported() {
        return biometricSupported;
    }

    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }
}
