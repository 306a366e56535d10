/*
 * Builds a JSON string from an object by reflection, reading each field that
 * FieldHelper.getAllFields returns for the object's class. serialize starts at serializeObject.
 * serializeObject recurses into nested objects and hands PagedArray and ArrayList fields to
 * serializeArray, which calls back into serializeObject for non-primitive elements. LocalizedValue
 * fields are not written under their own name. Instead they are gathered into one shared
 * "localizations" object keyed by language, where each language maps field names to that field's
 * value.
 */
package com.cyrizo.android.kernel.utilities;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.android.kernel.models.PagedArray;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentDataSerializer {

    public static String serialize(Object data) throws CyrizoException {
        JSONObject result = serializeObject(data);
        return result.toString();
    }

    private static JSONArray serializeArray(ArrayList models) throws CyrizoException {
        JSONArray arrayOfValues = new JSONArray();

        // Elements keep their list order, and a null element becomes JSONObject.NULL so the
        // positions of later elements do not shift. Values that FieldHelper treats as primitive
        // are put as they are, and any other value becomes a nested JSON object.
        for (int i = 0; i < models.size() ; i++) {
            if (models.get(i) == null)
                arrayOfValues.put(JSONObject.NULL);
            else if (FieldHelper.checkIfPrimitiveType(models.get(i).getClass()))
                arrayOfValues.put(models.get(i));
            else
                arrayOfValues.put(serializeObject(models.get(i)));
        }

        return arrayOfValues;
    }

    private static JSONObject serializeObject(Object currentObject) throws CyrizoException {
        JSONObject serializedObject = new JSONObject();

        // Go through all the field(s) of this instance
        for (Field objectField : FieldHelper.getAllFields(currentObject.getClass())) {

            // Prevent to get synthetic field if it exist
            if (objectField.isSynthetic())
                continue;

            try {
                // This is to remove our private field restriction
                objectField.setAccessible(true);

                // These checks run after setAccessible but inside the try, so fields named
                // CREATOR, content-id fields and ignored fields never reach the output.
                if (objectField.getName().equals("CREATOR") || FieldHelper.isContentIdField(objectField) || FieldHelper.isIgnored(objectField))
                    // Avoid all fields that were Android Parcelable
                    continue;

                String fieldName = FieldHelper.getFieldName(objectField);

                // A null field becomes an explicit JSON null, except a null LocalizedValue, which
                // is left out entirely so it adds nothing to the localizations block.
                if (objectField.get(currentObject) == null) {
                    if (!LocalizedValue.class.isAssignableFrom(objectField.getType()))
                        serializedObject.put(fieldName, JSONObject.NULL);
                }
                else {
                    // === PagedArray ===
                    if (PagedArray.class.isAssignableFrom(objectField.getType())) {
                        // PagedArray is tested before ArrayList, so only its inner list is written
                        // and none of its own fields appear.
                        serializedObject.put(fieldName, serializeArray(((PagedArray) objectField.get(currentObject)).getList()));
                    }
                    // === ArrayList ===
                    else if (ArrayList.class.isAssignableFrom(objectField.getType())) {
                        serializedObject.put(fieldName, serializeArray(((ArrayList) objectField.get(currentObject))));
                    }
                    // === LocalizedValue ===
                    else if (LocalizedValue.class.isAssignableFrom(objectField.getType())) {
                        JSONObject localizationBlock = null;

                        // getJSONObject throws JSONException when the key is absent, and the empty
                        // catch leaves the block null. That way the first localized field creates
                        // the block and later ones reuse it. For example, fields title and body
                        // with languages en and fr give
                        // {"localizations":{"en":{"title":…,"body":…},"fr":{…}}}.
                        try {
                            localizationBlock = serializedObject.getJSONObject("localizations");
                        } catch (JSONException e) {
                            // Do nothing
                        }

                        if (localizationBlock == null) {
                            localizationBlock = new JSONObject();
                            serializedObject.put("localizations", localizationBlock);
                        }

                        // Cast object to LocalizedValue for further manipulation
                        LocalizedValue localizedField = ((LocalizedValue) objectField.get(currentObject));

                        // Loop through all the languages
                        for (String lang : localizedField.getListOfSupportedLanguages()) {
                            // A language object is created only once per object, so several
                            // localized fields that share a language are merged into the same
                            // inner object.
                            if (!localizationBlock.has(lang))
                                localizationBlock.put(lang, new JSONObject());

                            // Set the value to be accessed by field name
                            localizationBlock.optJSONObject(lang).put(fieldName, localizedField.getValue(lang));
                        }
                    }
                    // === Basic field ===
                    else {
                        // Non-primitive values that are neither lists nor localized recurse into
                        // serializeObject and produce a nested JSON object under the field name.
                        if (FieldHelper.checkIfPrimitiveType(objectField.getType()))
                            serializedObject.put(fieldName, objectField.get(currentObject));
                        else
                            serializedObject.put(fieldName, serializeObject(objectField.get(currentObject)));
                    }
                }
            } catch (IllegalAccessException e) {
                // Both reflection and JSON failures become a CyrizoException with a fixed message
                // code. The original exception is only logged.
                Logger.exception("ContentDataSerializer.serializeObject", e);
                throw new CyrizoException("ContentDataSerializer.serializeObject.RELFECTION_ERROR");
            } catch (JSONException e) {
                Logger.exception("ContentDataSerializer.serializeObject", e);
                throw new CyrizoException("ContentDataSerializer.serializeObject.JSON_SERIALIZATION_ERROR");
            }

        }

        return serializedObject;
    }
}
