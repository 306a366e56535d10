package com.cyrizo.android.kernel.db.converters;

import androidx.room.TypeConverter;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.commons.library.logging.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a LocalizedValue as one JSON text column: its two default languages and the value of
 * each language.
 */
public class LocalizedValueConverters {

    private static final String ENTITY_LANGUAGE = "entityDefaultLanguage";
    private static final String DEVICE_LANGUAGE = "deviceLanguage";
    private static final String VALUES = "values";

    @TypeConverter
    public static LocalizedValue fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            LocalizedValue localizedValue = new LocalizedValue(json.getString(ENTITY_LANGUAGE), json.getString(DEVICE_LANGUAGE));
            JSONObject values = json.getJSONObject(VALUES);
            Iterator<String> languages = values.keys();
            while (languages.hasNext()) {
                String language = languages.next();
                localizedValue.addValue(language, values.getString(language));
            }
            return localizedValue;
        } catch (JSONException e) {
            Logger.exception("LocalizedValueConverters", e);
            return null;
        }
    }

    @TypeConverter
    public static String localizedvalueToString(LocalizedValue localizedValue) {
        if (localizedValue == null) {
            return null;
        }
        try {
            JSONObject values = new JSONObject();
            for (String language : localizedValue.getListOfSupportedLanguages()) {
                values.put(language, localizedValue.getValue(language));
            }
            return new JSONObject()
                    .put(ENTITY_LANGUAGE, localizedValue.getEntityDefaultLanguage())
                    .put(DEVICE_LANGUAGE, localizedValue.getDeviceLanguage())
                    .put(VALUES, values)
                    .toString();
        } catch (JSONException e) {
            Logger.exception("LocalizedValueConverters", e);
            return null;
        }
    }
}
