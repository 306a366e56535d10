/*
 * Converts between a JSON array of evaluated-rule records and a PagedResponse of RuleEvalutated
 * objects. Every field is optional and falls back to a default. Because of this,
 * fromJson(JSONArray) returns null only when an element is not an object or a value has the wrong
 * type, and it logs nothing. toJson writes each rule as a flat object with id, name,
 * lastEvaluated, lastResult and data.
 */
package com.cyrizo.context.deserializations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Pagination;
import com.cyrizo.context.models.RuleEvalutated;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deserialization for a paged list of evaluated rules
 */
public class DeserializeEvaluatedRules extends IDeserializer<PagedResponse<RuleEvalutated>> {

    @NonNull
    @Override
    public String toJson(@Nullable PagedResponse<RuleEvalutated> obj) {
        if (obj == null || obj.getItems() == null || obj.getItems().size() == 0) return "[]";

        JSONArray arr = new JSONArray();
        for (RuleEvalutated plugin : obj.getItems()) {
            JSONObject objPlugin = new JSONObject();
            try {
                objPlugin.put("id", plugin.getId());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("name", plugin.getName());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("lastEvaluated", plugin.getEvaluatedTime());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("lastResult", plugin.isLastResult());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("data", plugin.getDataAsString());
            } catch (JSONException ignore) {
            }

            arr.put(objPlugin);
        }

        return arr.toString();
    }

    @Nullable
    @Override
    public PagedResponse<RuleEvalutated> fromJson(@NonNull JSONObject json) {
        return null;
    }

    @Nullable
    @Override
    public PagedResponse<RuleEvalutated> fromJson(@NonNull JSONArray jsonArray) {
        try {
            ArrayList<RuleEvalutated> rules = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                // Each field is checked with isNull first, so a missing key and an explicit JSON
                // null both leave the default: null id and name, -1 for lastEvaluated, false for
                // lastResult.
                String id = null;
                if(!obj.isNull("id"))
                    id = obj.getString("id");
                String name = null;
                if(!obj.isNull("name"))
                    name = obj.getString("name");
                long evaluatedTime = -1L;
                if(!obj.isNull("lastEvaluated"))
                    evaluatedTime = obj.getLong("lastEvaluated");
                boolean lastResult = false;
                if(!obj.isNull("lastResult"))
                    lastResult = obj.getBoolean("lastResult");
                String data = null;
                if(!obj.isNull("data")) {
                    // data may be an object, an array or a scalar; objects and arrays are turned
                    // back into JSON text, so {"a":1} becomes the string {"a":1}, and anything
                    // else is read with getString.
                    Object oo = obj.get("data");
                    if(oo instanceof JSONObject)
                        data = obj.getJSONObject("data").toString();
                    else if(oo instanceof JSONArray)
                        data = obj.getJSONArray("data").toString();
                    else
                        data = obj.getString("data");
                }
                rules.add(new RuleEvalutated(id, evaluatedTime, lastResult, name, data));
            }

            // The page has the same shape as in the plugin parser: a 2-element array gives
            // Pagination(2, 0, 2).
            return new PagedResponse<>(rules,
                    new Pagination(jsonArray.length(), 0, jsonArray.length()));
        } catch (JSONException | NullPointerException e) {
            // Failures return null without logging, so an empty input array yields an empty page
            // while a malformed one yields null.
            return null;
        }
    }
}
