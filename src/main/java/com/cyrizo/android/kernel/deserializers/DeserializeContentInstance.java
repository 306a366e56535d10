/*
 * Converts Content to and from its JSON form: ids, timestamps, icon, template data, labels, a
 * nested content payload, per-language names and descriptions, and optional survey metadata.
 * fromJson(JSONObject) builds the Content from its scalar fields first and then applies the
 * localizations to it. toJson writes only the localizations, icon, template id and template type.
 * Device language codes come from a static list that each constructor call refreshes from its
 * context, and fromJson reads the first entry of that list.
 */
package com.cyrizo.android.kernel.deserializers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.android.kernel.models.SurveyMetadata;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeserializeContentInstance extends IDeserializer<Content> {

    /**
     * Application context
     */
    private final Context mContext;

    /**
     * Language codes of the device.
     */
    private static ArrayList<String> languageCodes;

    /**
     * Constructor.
     *
     * @param context Application Context.
     */
    public DeserializeContentInstance(@NonNull Context context){
        mContext = context;
        languageCodes = Utilities.getDeviceLanguageCodes(context);
    }

    @Override
    public String toJson(Content contentResponse) {
        JSONObject rootJson = new JSONObject();
        JSONObject subRootJson = new JSONObject();

        ArrayList<String> list = new ArrayList<>();


        // Each language with a name gets an entry holding the name, plus the description when one
        // exists; the language is recorded in list so the second loop skips it.
        for(String languageCode : contentResponse.getNameObject().getListOfSupportedLanguages()) {
            // Each language is handled in its own try, so a failed put is logged and the other
            // languages still serialize.
            try {

                if(contentResponse.getName(languageCode) != null) {
                    list.add(languageCode);

                    JSONObject obj = new JSONObject();
                    obj.put("name", contentResponse.getName(languageCode));
                    subRootJson.put(languageCode, obj);

                    if(contentResponse.getDescription(languageCode) != null) {
                        obj.put("description", contentResponse.getDescription(languageCode));

                        subRootJson.put(languageCode, obj);
                    }
                }
            } catch (JSONException e) {
                Logger.exception("DeserializeContentInstance.toJson", e);
            }
        }

        // Languages that have only a description get a description-only entry. Example: names for
        // en and fr, descriptions for en and de, and a null description for fr give en {name,
        // description}, fr {name} and de {description}.
        for(String languageCode : contentResponse.getDescriptionObject().getListOfSupportedLanguages()) {
            try {

                if(!list.contains(languageCode) && contentResponse.getDescription(languageCode) != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("description", contentResponse.getDescription(languageCode));
                    subRootJson.put(languageCode, obj);
                }
            } catch (JSONException e) {
                Logger.exception("DeserializeContentInstance.toJson", e);
            }
        }

        try {
            rootJson.put("localizations", subRootJson);

            // iconUrl is written only when an icon is set.
            if(contentResponse.getIcon() != null)
                rootJson.put("iconUrl", contentResponse.getIcon());

            rootJson.put("templateId", contentResponse.getTemplateId());

            rootJson.put("templateType", contentResponse.getType());
        } catch (JSONException e) {
            Logger.exception("DeserializeContentInstance.toJson", e);
        }

        return rootJson.toString();
    }

    @Override
    public Content fromJson(JSONArray jsonArray) {
        return null;
    }

    @Override
    public Content fromJson(JSONObject jsonObject) {
        String contentId, templateId, deviceLang;

        String templateType, iconUrl, experienceId, pushRequestId;
        long createdAt, modifiedAt, evaluatedAt;

        JSONObject localizations;
        ArrayList<String> labels;
        Content content = null;

        String json = null;

        try {
            // id and templateId are required: getString throws when either is absent, and the
            // catch below turns that into a null result.
            contentId = jsonObject.getString("id");
            templateId = jsonObject.getString("templateId");
            experienceId = jsonObject.isNull("experienceId") ? null : jsonObject.getString("experienceId");
            pushRequestId = jsonObject.isNull("pushRequestId") ? null : jsonObject.getString("pushRequestId");

            // A missing or null timestamp becomes -1.
            createdAt = jsonObject.isNull("createdAt") ? -1 : jsonObject.getLong("createdAt");
            modifiedAt = jsonObject.isNull("modifiedAt") ? -1 : jsonObject.getLong("modifiedAt");
            evaluatedAt = jsonObject.isNull("evaluatedAt") ? -1 : jsonObject.getLong("evaluatedAt");


            iconUrl = jsonObject.isNull("iconUrl") ? null : jsonObject.getString("iconUrl");

            templateType = jsonObject.isNull("templateType") ? null : jsonObject.getString("templateType");
            // The nested "content" object is kept as raw JSON text; if the key is absent or its
            // value is not an object, the payload is null.
            JSONObject jsonTemp = jsonObject.optJSONObject("content");
            json = jsonTemp != null ? jsonTemp.toString() : null;

            labels = new ArrayList<>();
            // Labels are optional; when they are absent, the list stays empty rather than null.
            if(!jsonObject.isNull("labels")) {
                JSONArray temp = jsonObject.getJSONArray("labels");
                for(int i=0; i< temp.length(); i++)
                    labels.add(temp.getString(i));
            }

            // The tenant default language comes from the shared settings, and the first device
            // language code is used as the device language.
            String defaultLanguage = SharedElementsFactory.INSTANCE.get(mContext).getDefaultTenantLanguageCode();
            deviceLang = languageCodes.get(0);

            content = new Content(contentId, templateId, iconUrl,
                    defaultLanguage, deviceLang,
                    createdAt, modifiedAt, evaluatedAt, json,
                    labels, templateType, experienceId, pushRequestId);

            // Localizations are applied after construction. Each key is a language code whose
            // value must be an object with an optional "description" and an optional "name"; a
            // non-object value throws and discards the whole Content.
            if(!jsonObject.isNull("localizations")) {
                localizations = jsonObject.getJSONObject("localizations");

                Iterator<String> iterator = localizations.keys();

                while (iterator.hasNext()) {
                    String language = iterator.next();
                    JSONObject contentLanguage = localizations.getJSONObject(language);

                    if (!contentLanguage.isNull("description"))
                        content.setDescription(language, contentLanguage.getString("description"));

                    if (!contentLanguage.isNull("name"))
                        content.setName(language, contentLanguage.getString("name"));
                }
            }

            // Survey metadata is parsed only when the key is present and non-null.
            if(!jsonObject.isNull("surveyMetadata")) {
                JSONObject surveyMetadataJson = jsonObject.optJSONObject("surveyMetadata");
                content.setMetadata(new SurveyMetadata(surveyMetadataJson));
            }
        } catch (JSONException e) {
            // Any JSONException discards the partly built Content and returns null.
            Logger.exception("DeserializeContentInstance.fromJson", e);
            return null;
        }
        return content;
    }
}
