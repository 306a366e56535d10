package utils;

import android.hardware.Camera;

/**
 * Checks of the device hardware the face capture needs.
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    /** Whether the device has a front-facing camera. */
    public static boolean hasFrontCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device can run the face capture: it needs a front camera. */
    public static boolean isCompatible() {
        return hasFrontCamera();
    }
}
