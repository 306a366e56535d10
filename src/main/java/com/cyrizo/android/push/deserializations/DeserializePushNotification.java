/*
 * Converts a Push to a flat JSON string and parses such JSON back into a Push, with the push's
 * custom fields nested as an object under "body". toJson writes each field in its own try, so a
 * field that fails is left out and the rest are kept. fromJson fills defaults for missing scalar
 * fields but returns null when "body" is absent or is not an object. The JSONArray overload of
 * fromJson always returns null.
 */
package com.cyrizo.android.push.deserializations;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.models.Push;
import com.cyrizo.commons.library.deserializations.IDeserializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for serializing and deserializing push notifications data.
 */
@Deprecated
public class DeserializePushNotification extends IDeserializer<Push> {

    /**
     * Basic constructor.
     */
    @Deprecated
    public DeserializePushNotification() {
    }

    /**
     * Returns "{}" for a null push. Category, entity and action are written by their getKey()
     * values. timestamp is never written, so a Push sent through toJson and then fromJson comes
     * back with timestamp -1.
     */
    @Deprecated
    @Override
    public String toJson(@NonNull Push obj) {
        if (obj == null) {
            return "{}";
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", obj.getId());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("version", obj.getVersion());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("category", obj.getCategory().getKey());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("entity", obj.getEntity().getKey());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("action", obj.getAction().getKey());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("alert", obj.getMessage());
        } catch (JSONException e) {
        }

        try {
            jsonObject.put("title", obj.getTitle());
        } catch (JSONException e) {
        }

        try {
            // The custom fields string must parse as a JSON object; if it does not, only "body" is
            // skipped, but fromJson then returns null for that output.
            JSONObject customFields = new JSONObject(obj.getCustomFieldsAsString());
            jsonObject.put("body", customFields);
        } catch (JSONException e) {
        }

        return jsonObject.toString();
    }

    @Override
    @Deprecated
    public Push fromJson(JSONObject jObj) {
        try {
            // isNull is true both for an absent key and for JSON null, so missing numbers become
            // -1, missing text becomes null, and a missing entity, action or category becomes
            // "unknown".
            long version = jObj.isNull("version") ? -1 : jObj.getLong("version");
            long timestamp = jObj.isNull("timestamp") ? -1 : jObj.getLong("timestamp");

            String alert = jObj.isNull("alert") ? null : jObj.getString("alert");
            String title = jObj.isNull("title") ? null : jObj.getString("title");
            String id = jObj.isNull("id") ? null : jObj.getString("id");
            String entity = jObj.isNull("entity") ? "unknown" : jObj.getString("entity");
            String action = jObj.isNull("action") ? "unknown" : jObj.getString("action");
            String category = jObj.isNull("category") ? "unknown" : jObj.getString("category");

            if (jObj.isNull("body")) {
                return null;
            }

            Object body = jObj.get("body");
            if (body instanceof JSONObject) {
                String customFieldsJson = jObj.getJSONObject("body").toString();
                // pushRequestId and pushPayloadTypeId are read from inside body, not from the
                // root, and the whole body is also kept as the custom fields string.
                String pushRequestId = ((JSONObject) body).isNull("pushRequestId") ? "unknown" : ((JSONObject) body).getString("pushRequestId");
                String pushTypeId = ((JSONObject) body).isNull("pushPayloadTypeId") ? "unknown" : ((JSONObject) body).getString("pushPayloadTypeId");

                return new Push(id, entity, action, category, pushRequestId, version, timestamp, title, alert, customFieldsJson, pushTypeId);
            }
        } catch (JSONException e) {
        }
        return null;

    }

    @Override
    @Deprecated
    public Push fromJson(JSONArray jsonArray) {
        return null;
    }
}
