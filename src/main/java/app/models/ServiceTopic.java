/*
 * Gson-mapped service-request topic holding a numeric feature id, English and Arabic values, a
 * guest-availability value and a default value. isEnglishValueDefault checks whether the English
 * value matches the default.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class ServiceTopic {
    /**
     * Bound to a primitive int, so a missing key leaves the id at 0.
     */
    @SerializedName("sr_featureID")
    private int featureId;

    @SerializedName("sr_enValue")
    private String englishValue;

    @SerializedName("sr_arValue")
    private String arabicValue;

    /**
     * Held as a String rather than a boolean, so no conversion to a flag happens here.
     */
    @SerializedName("sr_isOnline")
    private String availableForGuest;

    @SerializedName("sr_defaultValue")
    private String defaultValue;

    public int getFeatureId() {
        return featureId;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public String getEnglishValue() {
        return englishValue;
    }

    public void setEnglishValue(String englishValue) {
        this.englishValue = englishValue;
    }

    public String getArabicValue() {
        return arabicValue;
    }

    public void setArabicValue(String arabicValue) {
        this.arabicValue = arabicValue;
    }

    public String getAvailableForGuest() {
        return availableForGuest;
    }

    public void setAvailableForGuest(String availableForGuest) {
        this.availableForGuest = availableForGuest;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDisplayValue() {
        return getEnglishValue();
    }

    /**
     * Returns false when either value is null, so a topic with no default never counts as default.
     * The comparison is exact and case-sensitive, so "Other" and "other" do not match.
     */
    public boolean isEnglishValueDefault() {
        if (englishValue != null && defaultValue != null)
            return englishValue.equals(defaultValue);
        else
            return false;
    }
}
