package com.cyrizo.android.kernel.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>Class that holds entity localized information</pre>
 */
public class LocalizedValue implements Parcelable {

    /**
     * Keys are language codes compared case-sensitively, holding one value per language.
     */
    private HashMap<String, String> localizedValue = new HashMap<>();
    private String entityDefaultLanguage;
    private String deviceLanguage;

    /**
     * Creates a new {@link LocalizedValue}. Input parameters cannot be null.
     *
     * @param entityDefaultLanguage Entity default language
     * @param deviceDefaultLanguage Device default language
     */
    public LocalizedValue(@NonNull String entityDefaultLanguage, @NonNull String deviceDefaultLanguage) throws InvalidParameterException {
        this.entityDefaultLanguage = entityDefaultLanguage;
        this.deviceLanguage = deviceDefaultLanguage;
    }

    /**
     * Add the localized value. Both parameters cannot be null.
     *
     * @param language Localized value's language
     * @param value    Localized value
     */
    public void addValue(@NonNull String language, @NonNull String value) throws InvalidParameterException {
        // An existing value for the same language is replaced.
        localizedValue.put(language, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LocalizedValue) {
            LocalizedValue that = (LocalizedValue) obj;

            // Equal only when both languages and every language-value pair match.
            return that.entityDefaultLanguage.equals(this.entityDefaultLanguage) &&
                    that.deviceLanguage.equals(this.deviceLanguage) &&
                    that.localizedValue.equals(this.localizedValue);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = entityDefaultLanguage != null ? entityDefaultLanguage.hashCode() : 0;
        result = 31 * result + (deviceLanguage != null ? deviceLanguage.hashCode() : 0);
        result = 31 * result + (localizedValue != null ? localizedValue.hashCode() : 0);
        return result;
    }

    /**
     * @return Device default language
     */
    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    /**
     * @return Entity default language
     */
    public String getEntityDefaultLanguage() {
        return entityDefaultLanguage;
    }

    /**
     * Returns an array of all language strings (ISO 639-1)
     * that this localized value object hold.
     * Without case modification
     *
     * @return The list of language strings (ISO 639-1) which this
     * entity contains.
     */
    public ArrayList<String> getListOfSupportedLanguages() {
        // Returns a copy, so changing the list does not add or remove languages.
        return new ArrayList<>(localizedValue.keySet());
    }

    /**
     * <pre>Returns a value according to the following rules:
     *
     * 1) If there is an exact localizedValue entry for the device default language,
     *    return that value.
     *
     * 2) If 1) fails, return the value stored in the entity default language.
     *
     * 3) If 2) fails, just return the first localized value.
     *
     * </pre>
     *
     * @return Localized value string or null
     */
    public String getValue() {
        if (localizedValue.containsKey(deviceLanguage)) {
            return localizedValue.get(deviceLanguage);
        } else if (localizedValue.containsKey(entityDefaultLanguage)) {
            return localizedValue.get(entityDefaultLanguage);
        } else if (localizedValue.size() > 0) {
            // HashMap iteration does not follow insertion order, so the value returned here is
            // unspecified when neither language matches.
            return localizedValue.entrySet().iterator().next().getValue();
        }
        return null;
    }

    /**
     * Removes all the values for a particular language string (ISO 639-1)
     * which this localizedValue class contains.
     * The given language code is also case sensitive
     *
     * @param language Language string (ISO 639-1) to remove, e.g. "en" "de" "fr"
     */
    public void removeProperty(@NonNull String language) {
        localizedValue.remove(language);
    }

    @Override
    public String toString() {
        return String.format(
                "{defaultLanguage: %s, deviceDefaultLanguage: %s, localizedValue: %s}",
                entityDefaultLanguage,
                deviceLanguage,
                localizedValue);
    }
    
    /*
    *-------------------------------------------------------------------------------------
    * Optimized Parcelable Interface functions
    * Note: read and write values in the same ORDER
    *-------------------------------------------------------------------------------------
    */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityDefaultLanguage);
        dest.writeString(deviceLanguage);
        // Format: two language strings, an entry count, then key and value strings per entry.
        // LocalizedValue(Parcel) reads the same sequence.
        dest.writeInt(localizedValue != null ? localizedValue.size() : 0);

        for (Map.Entry<String, String> entry : localizedValue.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public LocalizedValue(Parcel in) {
        // Arguments are read left to right, entity default language first and device language
        // second, matching the write order.
        this(in.readString(),
                in.readString());

        int len = in.readInt();

        for (int i = 0; i < len; i++) {
            localizedValue.put(in.readString(), in.readString());
        }
    }

    public static final Parcelable.Creator<LocalizedValue> CREATOR = new Parcelable.Creator<LocalizedValue>() {
        @Override
        public LocalizedValue createFromParcel(Parcel in) {
            return new LocalizedValue(in);
        }

        @Override
        public LocalizedValue[] newArray(int size) {
            return new LocalizedValue[size];
        }
    };

    /**
     * Retrieves the value for the given language. If the language does
     * not exist, it will return null.
     * The given language code is also case sensitive
     * @param language Language string (ISO 639-1) to retrieve the value for,
     *                 e.g. "en" "de" "fr"
     * @return The value in the given language
     */
    public String getValue(String language) {
        // A null or empty language returns null before any lookup, with no fallback to other
        // languages.
        if (!TextUtils.isEmpty(language) && localizedValue.containsKey(language))
            return localizedValue.get(language);
        else
            return null;
    }
}
