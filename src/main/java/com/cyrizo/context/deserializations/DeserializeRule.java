package com.cyrizo.context.deserializations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.context.models.Rule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deserialization of a single context {@link Rule}. Missing or null fields are read as null
 * (false for defaultEvaluation).
 */
public class DeserializeRule extends IDeserializer<Rule> {

    @NonNull
    @Override
    public String toJson(@Nullable Rule rule) {
        if (rule == null) return "{}";

        JSONObject obj = new JSONObject();
        try {
            obj.put("id", rule.getId());
            obj.put("name", rule.getName());
            obj.put("description", rule.getDescription());
            obj.put("color", rule.getColor());
            obj.put("stringRepresentation", rule.getStringRepresentation());
            obj.put("scope", rule.getScope() == null ? null : rule.getScope().getKey());
            obj.put("ownerID", rule.getCreatorID());
            obj.put("defaultEvaluation", rule.isDefaultEvaluation());
        } catch (JSONException ignore) {
        }
        return obj.toString();
    }

    @Nullable
    @Override
    public Rule fromJson(@NonNull JSONObject json) {
        try {
            return new Rule(optString(json, "id"),
                    optString(json, "name"),
                    optString(json, "description"),
                    optString(json, "color"),
                    optString(json, "stringRepresentation"),
                    optString(json, "scope"),
                    optString(json, "ownerID"),
                    !json.isNull("defaultEvaluation") && json.getBoolean("defaultEvaluation"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public Rule fromJson(@NonNull JSONArray jsonArray) {
        // A rule is one object; an array is read as its first element.
        try {
            return jsonArray.length() == 0 ? null : fromJson(jsonArray.getJSONObject(0));
        } catch (JSONException e) {
            return null;
        }
    }

    private static String optString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }
}
