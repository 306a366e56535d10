/*
 * Converts a PushTemplate to the JSON shape of a push campaign request, and rebuilds a template
 * from such JSON through PushTemplate.Builder. The Context given at construction is used in both
 * directions: toJson reads the project ID from SharedElementsFactory for "tenantID", and fromJson
 * passes it to the builder. toJson puts the message content in a one-element "body" array beside
 * fixed type numbers, rules, recipients and options. fromJson reads the same keys, including the
 * capitalised "Recipients", and returns null if any required value fails to parse.
 */
package com.cyrizo.android.push.deserializations;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.models.PushTemplate;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.deserializations.IDeserializer;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for serializing and deserializing push campaigns template data.
 */
public class DeserializePushTemplate extends IDeserializer<PushTemplate> {

    /**
     * Used by toJson to look up the project ID and by fromJson to create the builder.
     */
    private Context context;

    /**
     * Basic constructor.
     *
     * @param context context
     */
    public DeserializePushTemplate(Context context) {
        this.context = context;
    }

    /**
     * Returns "{}" for a null template. Title and alert are each wrapped as {"en": text}, and the
     * payload goes inside a single body entry with weight 100. The fixed values backgroundPushType
     * 1 and pushType 3 are always written.
     */
    @Override
    public String toJson(@NonNull PushTemplate p) {
        if (p == null) {
            return "{}";
        }

        JSONObject jsonObjectRoot = new JSONObject();
        try {
            jsonObjectRoot.put("tenantID", SharedElementsFactory.INSTANCE.get(context).getProjectID());
        } catch (JSONException e) {
        }

        JSONObject title = new JSONObject();
        try {
            title.put("en", p.getTitle());
        } catch (JSONException e) {
        }

        JSONObject alert = new JSONObject();
        try {
            alert.put("en", p.getMessage());
        } catch (JSONException e) {
        }

        // Create the payload json
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", p.getAction());
            payload.put("title", title);
            payload.put("alert", alert);
            // Custom fields go into "data" only when there are any. Each entry is removed through
            // the iterator after it is written, so the map returned by getCustomFields() is
            // drained as it goes.
            if (p.getCustomFields().size() > 0) {
                JSONObject data = new JSONObject();
                Iterator it = p.getCustomFields().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    try {
                        data.put((String) pairs.getKey(), (String) pairs.getValue());
                    } catch (JSONException e) {
                    }
                    it.remove();
                }
                payload.put("data", data);
            }
        } catch (JSONException e) {
        }

        JSONObject body1 = new JSONObject();
        try {
            body1.put("payload", payload);
            body1.put("weight", 100);
        } catch (JSONException e) {
        }

        JSONArray body = new JSONArray();
        body.put(body1);

        try {
            jsonObjectRoot.put("body", body);
        } catch (JSONException e) {
        }

        try {
            jsonObjectRoot.put("backgroundPushType", 1);
        } catch (JSONException e) {
        }

        try {
            jsonObjectRoot.put("name", p.getName());
        } catch (JSONException e) {
        }

        try {
            jsonObjectRoot.put("pushType", 3);
        } catch (JSONException e) {
        }

        // Each rule becomes {"ruleID": key, "result": value} and each user becomes {"userID": key,
        // "deviceID": value}. As with custom fields, entries are removed from their maps while
        // iterating, and each array is left out entirely when its map is empty.
        if (p.getListOfRules().size() > 0) {
            JSONArray rules = new JSONArray();
            Iterator it = p.getListOfRules().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> pairs = (Map.Entry) it.next();
                JSONObject result = new JSONObject();
                try {
                    result.put("ruleID", pairs.getKey());
                    result.put("result", pairs.getValue());
                } catch (JSONException e) {
                }
                rules.put(result);
                it.remove();
            }

            try {
                jsonObjectRoot.put("rules", rules);
            } catch (JSONException e) {
            }
        }


        if (p.getListOfUsers().size() > 0) {
            JSONArray users = new JSONArray();
            Iterator it = p.getListOfUsers().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pairs = (Map.Entry) it.next();
                JSONObject result = new JSONObject();
                try {
                    result.put("userID", pairs.getKey());
                    result.put("deviceID", pairs.getValue());
                } catch (JSONException e) {
                }
                users.put(result);
                it.remove();
            }

            try {
                jsonObjectRoot.put("Recipients", users);
            } catch (JSONException e) {
            }
        }

        // max, delay and cooldown are written only when they are zero or greater, so a value of -1
        // leaves its key out. sampling is always 0, and the options object appears only when
        // options are non-null.
        if (p.getOptions() != null) {
            JSONObject optionsJson = new JSONObject();
            try {
                if (p.getOptions().getMax() > -1) {
                    optionsJson.put("max", p.getOptions().getMax());
                }
            } catch (JSONException e) {
            }
            try {
                if (p.getOptions().getDelay() > -1) {
                    optionsJson.put("delay", p.getOptions().getDelay());
                }
            } catch (JSONException e) {
            }
            try {
                if (p.getOptions().getCooldown() > -1) {
                    optionsJson.put("cooldown", p.getOptions().getCooldown());
                }
            } catch (JSONException e) {
            }
            try {
                optionsJson.put("sampling", 0);
            } catch (JSONException e) {
            }
            try {
                jsonObjectRoot.put("options", optionsJson);
            } catch (JSONException e) {
            }
        }
        return jsonObjectRoot.toString();
    }

    /**
     * name and body are required, so JSON without either returns null. Title, alert and action
     * come from the last body entry that has a payload, because each later entry overwrites them;
     * action is required in any such payload.
     */
    @Override
    public PushTemplate fromJson(JSONObject root) {
        try {
            String name = root.getString("name");
            String title = null;
            String alert = null;
            String action = null;

            JSONArray body = root.getJSONArray("body");
            for (int i = 0; i < body.length(); i++) {
                JSONObject obj = body.getJSONObject(i);
                if (!obj.isNull("payload")) {
                    JSONObject payload = obj.getJSONObject("payload");
                    if (!payload.isNull("title")) {
                        JSONObject jsonTitle = payload.getJSONObject("title");
                        title = jsonTitle.getString("en");
                    }
                    if (!payload.isNull("alert")) {
                        JSONObject jsonAlert = payload.getJSONObject("alert");
                        alert = jsonAlert.getString("en");
                    }

                    action = payload.getString("action");
                }
            }

            PushTemplate.Builder builder = new PushTemplate.Builder(context, name, title, alert)
                    .setAction(action);
            // A second pass merges the data objects of every payload into the builder's custom
            // fields, each value turned into a string, so a number 5 becomes "5".
            for (int i = 0; i < body.length(); i++) {
                JSONObject obj = body.getJSONObject(i);
                if (!obj.isNull("payload")) {
                    JSONObject payload = obj.getJSONObject("payload");
                    if (!payload.isNull("data")) {
                        // First the custom fields
                        JSONObject data = payload.getJSONObject("data");
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object dObj = data.get(key);

                            builder.addCustomField(key, dObj.toString());
                            keys.remove();
                        }
                    }
                }
            }
            // Then the push id
            if (!root.isNull("pushRequestID")) {
                // pushRequestID is optional and toJson never writes it, so the builder's ID is set
                // only when the incoming JSON carries one.
                String requestID = root.getString("pushRequestID");
                builder.setID(requestID);
            }

            if (!root.isNull("rules")) {
                JSONArray rules = root.getJSONArray("rules");
                if (rules.length() > 0) {
                    for (int i = 0; i < rules.length(); i++) {
                        JSONObject rule = rules.getJSONObject(i);

                        String ruleID = rule.getString("ruleID");
                        // result is read as an int and mapped by ResultType.fromKey, matching the
                        // Integer value that toJson writes from the rules map.
                        PushTemplate.ResultType result = PushTemplate.ResultType.fromKey(rule.getInt("result"));

                        builder.addRule(ruleID, result);
                    }
                }
            }

            if (!root.isNull("Recipients")) {
                JSONArray users = root.getJSONArray("Recipients");
                if (users.length() > 0) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);
                        String userID = user.getString("userID");
                        String deviceID = user.getString("deviceID");
                        builder.addUser(userID, deviceID);
                    }
                }
            }

            // When options is present it must contain all three of max, delay and cooldown.
            // Because toJson leaves out any value below zero, such output makes getInt throw, and
            // this method then returns null.
            if (!root.isNull("options")) {
                if (!root.isNull("options")) {
                    JSONObject options = root.getJSONObject("options");
                    int max = options.getInt("max");
                    int delay = options.getInt("delay");
                    int cooldown = options.getInt("cooldown");
                    builder.setOptions(max, delay, cooldown);
                }
            }

            PushTemplate template = builder.build();
            return template;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Arrays are not handled, and this always returns null.
     */
    @Override
    public PushTemplate fromJson(JSONArray jsonArray) {
        return null;
    }
}
