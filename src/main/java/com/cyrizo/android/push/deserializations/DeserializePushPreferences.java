/*
 * Wraps an array of preference strings as {"keywords":[...]} and reads it back; the JSONArray
 * overload of fromJson always gives an empty array.
 */
package com.cyrizo.android.push.deserializations;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.deserializations.IDeserializer;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for serializing and array of strings.
 */
public class DeserializePushPreferences extends IDeserializer<String[]> {

    @Override
    public String toJson(@NonNull String[] preferences) {
        // For {"news","sports"} this returns {"keywords":["news","sports"]}. A null or empty array
        // gives "{}", which fromJson reads back as null rather than as an empty array, because
        // "keywords" is absent.
        if (preferences == null || preferences.length == 0) {
            return "{}";
        }
        ArrayList<String> prefs = new ArrayList<>(Arrays.asList(preferences));
        JSONArray prefsJsonArr = new JSONArray(prefs);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keywords", prefsJsonArr);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    @Override
    public String[] fromJson(JSONObject jObj) {
        try {
            // A missing key or any unreadable element discards the whole result and returns null.
            JSONArray preferencesJson = jObj.getJSONArray("keywords");
            String[] preferences = new String[preferencesJson.length()];
            for (int i = 0; i < preferencesJson.length(); i++) {
                preferences[i] = preferencesJson.getString(i);
            }
            return preferences;
        } catch (JSONException e) {
            return null;
        }

    }

    @Override
    public String[] fromJson(JSONArray jsonArray) {
        return new String[]{};
    }
}
