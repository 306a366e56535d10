/*
 * Holds device id, phone number, platform and token under matching JSON keys; with only setters,
 * the values leave the object only through Gson serialization.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class LoginBody {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("platform")
    private String platform;

    /**
     * Keyed "token" here, unlike the "pushToken" key used by the device info classes.
     */
    @SerializedName("token")
    private String token;

    public LoginBody() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
