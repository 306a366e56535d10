package app.model2;

import app.context.EmptyStub;

/**
 * Holds a mutable name; nothing here rejects null.
 */
public class NameHolder extends EmptyStub {

    public String name;
    /** The device the holder's entry was made on; unset unless a caller sets it. */
    public String deviceId;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
