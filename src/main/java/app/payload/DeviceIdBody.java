/*
 * Holds one device identifier, which Gson maps to and from the JSON key "deviceId".
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class DeviceIdBody {

    @SerializedName("deviceId")
    private String deviceId;

    public DeviceIdBody() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
