/*
 * Room type converters that store a JsonParser column as JSON text and read it back, rebuilding
 * only SurveyMetadata objects.
 */
package com.cyrizo.android.kernel.db.converters;

import com.cyrizo.android.kernel.models.SurveyMetadata;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.JsonParser;

import androidx.room.TypeConverter;

import org.json.JSONObject;

public class JsonParserConverters {
    @TypeConverter
    public static JsonParser fromString(String value) {
        if (value != null) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                // isNull is true for a missing key or a JSON null, so both instance IDs must be
                // present with values. Any other JSON, unparsable text or null comes back as null,
                // and parse errors are only logged.
                boolean isSurveyJson = !jsonObject.isNull("surveyAnswersInstanceID") && !jsonObject.isNull("surveyQuestionsInstanceID");
                if (isSurveyJson) return new SurveyMetadata(jsonObject);
            } catch (Exception e) {
                Logger.exception("JsonParserConverters", e);
            }
        }
        return null;
    }

    @TypeConverter
    public static String jsonParserToString(JsonParser jsonParser) {
        return (jsonParser != null && jsonParser.toJson() != null) ? jsonParser.toJson().toString() : null;
    }
}
