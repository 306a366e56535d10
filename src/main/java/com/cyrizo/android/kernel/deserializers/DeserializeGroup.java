/*
 * Converts Group to and from JSON. toJson writes only the creator id and the per-language names
 * and descriptions. fromJson requires id, tenantId, creatorId and experiences. It turns each
 * element of the experiences array into an Experience through DeserializeExperience, then applies
 * the localizations to the new Group.
 */
package com.cyrizo.android.kernel.deserializers;

import android.content.Context;

import com.cyrizo.android.kernel.models.Experience;
import com.cyrizo.android.kernel.models.Group;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeserializeGroup extends IDeserializer<Group>{

    private final Context context;

    public DeserializeGroup(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String toJson(Group group) {
        // A null group serializes to the empty object "{}" rather than throwing.
        if(group == null)
            return "{}";

        JSONObject rootJson = new JSONObject();

        try {
            rootJson.put("creatorId", group.getCreatorId());
        } catch (JSONException e) {
        }

        JSONObject subRootJson = new JSONObject();

        ArrayList<String> list = new ArrayList<>();


        // Languages with a name get the name and, if present, the description, and are recorded in
        // list. The second loop adds description-only entries for the remaining languages, so each
        // language code appears once.
        for(String languageCode : group.getNameObject().getListOfSupportedLanguages()) {
            try {
                if(group.getName(languageCode) != null) {
                    list.add(languageCode);

                    JSONObject obj = new JSONObject();
                    obj.put("name", group.getName(languageCode));
                    subRootJson.put(languageCode, obj);

                    if(group.getDescription(languageCode) != null) {
                        obj.put("description", group.getDescription(languageCode));

                        subRootJson.put(languageCode, obj);
                    }
                }
            } catch (JSONException e) {

            }
        }

        for(String languageCode : group.getDescriptionObject().getListOfSupportedLanguages()) {
            try {

                if(!list.contains(languageCode) && group.getDescription(languageCode) != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("description", group.getDescription(languageCode));
                    subRootJson.put(languageCode, obj);
                }
            } catch (JSONException e) {

            }
        }

        try {
            rootJson.put("localizations", subRootJson);
        } catch (JSONException e) {
        }

        return rootJson.toString();
    }

    @Override
    public Group fromJson(JSONArray jsonArray) {
        return null;
    }

    @Override
    public Group fromJson(JSONObject jsonObject) {
        try {
            // tenantId must be present and non-null even though it is never read; if any of the
            // four keys is missing, the method returns null without logging.
            if (!jsonObject.isNull("id") && !jsonObject.isNull("tenantId") && !jsonObject.isNull("creatorId") && !jsonObject.isNull(
                    "experiences")) {
                String id = jsonObject.getString("id");
                String creatorId = jsonObject.getString("creatorId");
                JSONArray jsonArray = jsonObject.getJSONArray("experiences");
                // A missing or null timestamp becomes -1.
                long createdAt = jsonObject.isNull("createdAt") ? -1 : jsonObject.getLong("createdAt");
                long modifiedAt = jsonObject.isNull("modifiedAt") ? -1 : jsonObject.getLong("modifiedAt");

                ArrayList<Experience> experienceArrayList = new ArrayList<>();
                // A new DeserializeExperience is built with the same context. Each array element
                // is re-serialized to text and passed to its string overload, and the results are
                // added in array order.
                IDeserializer<Experience> experienceDeserializer = new DeserializeExperience(context);

                for(int i=0; i< jsonArray.length(); i++){
                    experienceArrayList.add(experienceDeserializer.fromJson(jsonArray.getJSONObject(i).toString()));
                }

                // The first enabled language from the shared settings is used as the device
                // language.
                String deviceLang = SharedElementsFactory.INSTANCE.get(context).getEnabledLanguagesAsArray().get(0);

                Group group = new Group(id, creatorId, experienceArrayList, createdAt, modifiedAt, deviceLang);

                if(!jsonObject.isNull("localizations")) {
                    JSONObject localizations = jsonObject.getJSONObject("localizations");

                    Iterator<String> iterator = localizations.keys();
                    while(iterator.hasNext()) {
                        String language = iterator.next();
                        // Each localization value must be an object; otherwise getJSONObject
                        // throws and the catch turns the whole group into null.
                        JSONObject groupLocalization = localizations.getJSONObject(language);

                        if(!groupLocalization.isNull("description"))
                            group.setDescription(language, groupLocalization.getString("description"));

                        if(!groupLocalization.isNull("name"))
                            group.setName(language, groupLocalization.getString("name"));
                    }
                }

                return group;
            }
        } catch (JSONException e) {
            // JSON errors, including an experiences element that is not an object, are logged and
            // the method returns null.
            Logger.exception("DeserializeGroup.fromJson", e);
        }
        return null;
    }
}
