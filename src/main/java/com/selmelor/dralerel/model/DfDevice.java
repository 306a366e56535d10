/*
 * Represents one linked device. Gson reads lastLoginTime and deviceId from JSON, while osName and
 * the current flag are set in code. Devices sort with the current one first, then by device ID.
 * Two devices are equal when their OS names match and both device IDs are non-null and equal.
 * hashCode uses only the device ID, so equal devices share a hash.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class DfDevice implements Comparable<DfDevice> {

    //###################################### ATTRIBUTES #######################################
    @SerializedName("lastLoginTime")
    private String lastLoginTime;

    @SerializedName("deviceId")
    private String deviceId;

    public String osName;

    public boolean current;

    /**
     * The OS labels available for display; osName is a free string and is not checked against
     * them.
     */
    public enum DeviceOs {
        ANDROID("Android"),
        IOS("iOS"),
        OTHER("Other");

        public final String label;

        public String getLabel() {
            return this.label;
        }

        DeviceOs(String label) {
            this.label = label;
        }
    }

    @Override
    public int compareTo(DfDevice dfDevice) {
        // When the current flags match, both device IDs must be non-null, or the string comparison
        // throws.
        if (this.current == dfDevice.current) {
            return this.deviceId.compareTo(dfDevice.getDeviceId());
        }
        // The arguments are swapped so that true sorts before false: a current device against a
        // non-current one gives -1 and comes first.
        return Boolean.compare(dfDevice.current, this.current);
    }

    //######################################## GETTERS ########################################
    public String getDeviceId() {
        return deviceId;
    }

    public String getOsName() {
        return osName;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean result = false;
        if ((object == null))
            return false;

        // For any other type, the comparison falls back to Object identity, which gives false.
        if ( !(object instanceof DfDevice))
            return super.equals( object );

        DfDevice that = (DfDevice) object;
        // Both device IDs must be non-null, so two devices with null IDs are never equal.
        result = (that.getOsName() == null ? this.osName == null : that.getOsName().equals(this.osName)) &&
                this.deviceId != null && that.getDeviceId() != null
                && this.deviceId.equals(that.getDeviceId());
        return result;
    }

    //######################################## SETTERS ########################################
    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public int hashCode()
    {
        // A null ID falls back to the identity hash, while a set ID hashes as the string does.
        return this.deviceId == null ? super.hashCode() : this.deviceId.hashCode();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    @NotNull
    @Override
    public String toString() {
        return this.deviceId;
    }

}
