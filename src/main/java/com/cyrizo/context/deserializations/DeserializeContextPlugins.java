/*
 * Converts between a JSON array of plugin records and a PagedResponse of Plugin objects.
 * fromJson(JSONArray) reads each element's required uid and name, its optional flags, platform
 * list, tenantConfig block and values map, then wraps every plugin in one page sized to the array.
 * toJson emits one flat object per plugin. Any JSONException or NullPointerException during
 * parsing discards the whole list.
 */
package com.cyrizo.context.deserializations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Pagination;
import com.cyrizo.context.models.internal.Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deserialization for a paged list of context plugins
 */
public class DeserializeContextPlugins extends IDeserializer<PagedResponse<Plugin>> {

    @NonNull
    @Override
    public String toJson(@Nullable PagedResponse<Plugin> obj) {
        // A null response, a null list and an empty list all give the same empty array text.
        if (obj == null || obj.getItems() == null || obj.getItems().size() == 0) return "[]";

        JSONArray arr = new JSONArray();
        for (Plugin plugin : obj.getItems()) {
            JSONObject objPlugin = new JSONObject();
            // Each key has its own try, so a JSONException on one field does not stop the others
            // from being written.
            try {
                objPlugin.put("id", plugin.getId());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("name", plugin.getName());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("isEnabled", plugin.isSupported());
            } catch (JSONException ignore) {
            }
            try {
                objPlugin.put("refreshRate", plugin.getRefreshRate());
            } catch (JSONException ignore) {
            }

            arr.put(objPlugin);
        }

        return arr.toString();
    }

    @Nullable
    @Override
    public PagedResponse<Plugin> fromJson(@NonNull JSONObject json) {
        return null;
    }

    @Nullable
    @Override
    public PagedResponse<Plugin> fromJson(@NonNull JSONArray jsonArray) {
        try {
            ArrayList<Plugin> plugins = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                // uid and name are required: getString throws JSONException when either is absent,
                // which aborts the whole parse and yields null.
                String uid = obj.getString("uid");
                String name = obj.getString("name");
                boolean isLocal = false;
                if(!obj.isNull("isReserved"))
                    isLocal = obj.getBoolean("isReserved");
                // Without a platform list the plugin is treated as Android compatible
                boolean isAndroidCompatible = true;
                // A present list starts as incompatible, and only an entry equal to android,
                // ignoring case, flips it; an empty array gives false, ["ios", "Android"] gives
                // true.
                if(!obj.isNull("supportedPlatforms")) {
                    isAndroidCompatible = false;
                    JSONArray supportedPlatforms = obj.getJSONArray("supportedPlatforms");
                    for(int y = 0; y < supportedPlatforms.length(); y++) {
                        if(supportedPlatforms.getString(y).equalsIgnoreCase("android")) {
                            isAndroidCompatible = true;
                            break;
                        }
                    }
                }

                // These defaults are kept when tenantConfig or its fields are missing or JSON
                // null: disabled, with a refresh rate of -1.
                boolean isEnabled = false;
                long refreshRate = -1L;
                if (!obj.isNull("tenantConfig")) {
                    JSONObject tenantConfig = obj.getJSONObject("tenantConfig");
                    if (!tenantConfig.isNull("isEnabled"))
                        isEnabled = tenantConfig.getBoolean("isEnabled");
                    if (!tenantConfig.isNull("refreshRate"))
                        refreshRate = tenantConfig.getLong("refreshRate");
                }

                HashMap<String, String> values = new HashMap<>();
                if (!obj.isNull("values")) {
                    JSONObject objValues = obj.getJSONObject("values");
                    Iterator<String> objValuesKeys = objValues.keys();
                    while (objValuesKeys.hasNext()) {
                        // Every entry of values must itself be an object; a string or number here
                        // makes getJSONObject throw, and the whole parse returns null.
                        JSONObject value = objValues.getJSONObject(objValuesKeys.next());
                        // Entries lacking uid or valueType are skipped rather than failing the
                        // parse.
                        if (value.isNull("uid") || value.isNull("valueType"))
                            continue;
                        // The map is keyed by the inner uid, not the outer key, so entries sharing
                        // a uid keep only the last one iterated.
                        values.put(value.getString("uid"), value.getString("valueType"));
                    }
                }
                plugins.add(new Plugin(uid, name, refreshRate, isEnabled, isLocal, isAndroidCompatible, values));
            }

            // Every element becomes one plugin, so the page is sized from the array length; a
            // 3-element array gives Pagination(3, 0, 3).
            return new PagedResponse<>(plugins,
                    new Pagination(jsonArray.length(), 0, jsonArray.length()));
        } catch (JSONException | NullPointerException e) {
            // The error is logged under this method's name before returning null, for malformed
            // JSON and missing required fields alike.
            Logger.exception("DeserializeContextPlugins.fromJson", e);
            return null;
        }
    }
}
