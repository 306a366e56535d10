package flow;

import android.content.Context;
import android.provider.Settings;

/**
 * The id this device is known by to the back end: the Android id, as the device holder of the
 * biometric manager records it.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
