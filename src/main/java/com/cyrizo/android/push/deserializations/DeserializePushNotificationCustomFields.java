/*
 * Maps push custom fields between a HashMap of strings and a JSON object. toJson copies every
 * entry into a JSON object. fromJson flattens a nested "images" object into the same map as the
 * top-level keys.
 */
package com.cyrizo.android.push.deserializations;

import com.cyrizo.commons.library.deserializations.IDeserializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for serializing and deserializing custom fields of a push campaign in hashmap format.
 */
@Deprecated
public class DeserializePushNotificationCustomFields extends IDeserializer<HashMap<String, String>> {
    /**
     * Basic Constructor.
     */
    @Deprecated
    public DeserializePushNotificationCustomFields() {
    }

    @Deprecated
    @Override
    public String toJson(HashMap<String, String> obj) {
        // Null or empty maps give "{}". Each entry is removed from obj after it is written, so the
        // caller's map is empty once this returns.
        if (obj == null || obj.size() == 0) {
            return "{}";
        }
        JSONObject customFieldsJSON = new JSONObject();
        Iterator<Map.Entry<String, String>> it = obj.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = it.next();
            try {
                customFieldsJSON.put(pairs.getKey().toString(), pairs.getValue().toString());
            } catch (JSONException e) {
            }
            it.remove();
        }

        return customFieldsJSON.toString();
    }

    @Override
    @Deprecated
    public HashMap<String, String> fromJson(JSONObject jObj) {
        HashMap<String, String> customFields = new HashMap<>();
        try {
            Iterator<String> keys = jObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys inside "images" are stored without a prefix and can overwrite a top-level
                // key of the same name, depending on iteration order. For example,
                // {"a":"1","images":{"banner":"x"}} becomes {a=1, banner=x}.
                if (key.equals("images")) {
                    JSONObject bannerData = jObj.getJSONObject(key);
                    Iterator<String> keysInIteration = bannerData.keys();
                    while (keysInIteration.hasNext()) {
                        String paramKey = keysInIteration.next();
                        String value = bannerData.getString(paramKey);
                        customFields.put(paramKey, value);
                    }
                } else {
                    String value = jObj.getString(key);
                    customFields.put(key, value);
                }
            }
        } catch (NullPointerException | JSONException e) {

        }
        return customFields;
    }

    @Override
    @Deprecated
    public HashMap<String, String> fromJson(JSONArray jsonArray) {
        return new HashMap<>();
    }
}
