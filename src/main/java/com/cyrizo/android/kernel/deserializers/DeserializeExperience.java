/*
 * Converts Experience to and from JSON. toJson writes the creator id, a fixed "en" default
 * language, per-language names and descriptions, and the active flag, each in its own try, so one
 * failed put leaves the others in place. fromJson requires id, creatorId and isActive and fills in
 * optional timestamps, labels and content ids. It takes the device language from the first enabled
 * language in the shared settings, then applies the localizations to the constructed Experience.
 */
package com.cyrizo.android.kernel.deserializers;

import android.content.Context;

import com.cyrizo.android.kernel.models.Experience;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.deserializations.IDeserializer;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeserializeExperience extends IDeserializer<Experience> {

    private Context context;

    public DeserializeExperience(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String toJson(Experience experience) {
        JSONObject rootJson = new JSONObject();

        try {
            rootJson.put("creatorId", experience.getCreatorID());
        } catch (JSONException e) {
        }
        try {
            // The default language is always "en" here, the same value fromJson uses instead of
            // reading one from the JSON.
            rootJson.put("defaultLanguage", "en");
        } catch (JSONException e) {
        }

        JSONObject subRootJson = new JSONObject();

        ArrayList<String> list = new ArrayList<>();


        // Languages with a name get the name and, if present, the description, and are recorded in
        // list. The next loop adds description-only entries for the other languages, so each
        // language code appears once in localizations.
        for(String languageCode : experience.getNameObject().getListOfSupportedLanguages()) {
            try {
                if(experience.getName(languageCode) != null) {
                    list.add(languageCode);

                    JSONObject obj = new JSONObject();
                    obj.put("name", experience.getName(languageCode));
                    subRootJson.put(languageCode, obj);

                    if(experience.getDescription(languageCode) != null) {
                        obj.put("description", experience.getDescription(languageCode));

                        subRootJson.put(languageCode, obj);
                    }
                }
            } catch (JSONException e) {

            }
        }

        for(String languageCode : experience.getDescriptionObject().getListOfSupportedLanguages()) {
            try {

                if(!list.contains(languageCode) && experience.getDescription(languageCode) != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("description", experience.getDescription(languageCode));
                    subRootJson.put(languageCode, obj);
                }
            } catch (JSONException e) {

            }
        }

        try {
            rootJson.put("localizations", subRootJson);
        } catch (JSONException e) {
        }

        try {
            rootJson.put("isActive", experience.isActive());
        } catch (JSONException e) {
        }

        return rootJson.toString();
    }

    @Override
    public Experience fromJson(JSONArray jsonArray) {
        return null;
    }

    @Override
    public Experience fromJson(JSONObject jsonObject) {
        String experienceId, creatorId, defaultLanguage, deviceLang;
        boolean isActive;
        JSONObject localizations, experienceLanguage;
        JSONArray labels, contentIds;
        long createdAt, modifiedAt;
        ArrayList<String> labelsList, contentIdsList;

        Experience experience = null;
        try {
            // When id, creatorId or isActive is absent or null, the method returns null without
            // logging.
            if(!jsonObject.isNull("id") && !jsonObject.isNull("creatorId") && !jsonObject.isNull("isActive")) {
                experienceId = jsonObject.getString("id");
                creatorId = jsonObject.getString("creatorId");
                defaultLanguage = "en";
                isActive = jsonObject.getBoolean("isActive");

                labelsList = new ArrayList<>();
                contentIdsList = new ArrayList<>();

                // A missing or null timestamp becomes -1.
                createdAt = jsonObject.isNull("createdAt") ? -1 : jsonObject.getLong("createdAt");
                modifiedAt = jsonObject.isNull("modifiedAt") ? -1 : jsonObject.getLong("modifiedAt");

                // Labels and content ids are optional; when absent, their lists stay empty rather
                // than null.
                if(!jsonObject.isNull("labels")) {
                    labels = jsonObject.getJSONArray("labels");
                    for(int i=0; i< labels.length(); i++)
                        labelsList.add(labels.getString(i));
                }

                if(!jsonObject.isNull("contentIds")) {
                    contentIds = jsonObject.getJSONArray("contentIds");
                    for(int i=0; i< contentIds.length(); i++)
                        contentIdsList.add(contentIds.getString(i));
                }

                // The first enabled language from the shared settings is used as the device
                // language.
                deviceLang = SharedElementsFactory.INSTANCE.get(context).getEnabledLanguagesAsArray().get(0);

                experience = new Experience(experienceId, creatorId, defaultLanguage, isActive, createdAt, modifiedAt, deviceLang, labelsList, contentIdsList);

                // Each localization key is a language code whose value must be an object; the
                // description is applied before the name on the already constructed Experience.
                if(!jsonObject.isNull("localizations")) {
                    localizations = jsonObject.getJSONObject("localizations");

                    Iterator<String> iterator = localizations.keys();

                    while(iterator.hasNext()) {
                        String language = iterator.next();
                        experienceLanguage = localizations.getJSONObject(language);

                        if(!experienceLanguage.isNull("description"))
                            experience.setDescription(language, experienceLanguage.getString("description"));

                        if(!experienceLanguage.isNull("name"))
                            experience.setName(language, experienceLanguage.getString("name"));
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON error, including a non-object localization value, is logged and yields
            // null.
            Logger.exception("DeserializeExperience.fromJson", e);
            experience = null;
        }
        return experience;
    }
}
