package com.cyrizo.android.kernel.models;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The metadata of a survey content instance: the ids of the instances holding its questions and
 * its answers. Stored in the content table through JsonParserConverters.
 */
public class SurveyMetadata implements JsonParser {

    private static final String ANSWERS_ID = "surveyAnswersInstanceID";
    private static final String QUESTIONS_ID = "surveyQuestionsInstanceID";

    private String surveyAnswersInstanceID;
    private String surveyQuestionsInstanceID;

    public SurveyMetadata() {
    }

    /**
     * @param json the "surveyMetadata" object of a content instance; null leaves both ids unset.
     */
    public SurveyMetadata(JSONObject json) {
        if (json != null) {
            surveyAnswersInstanceID = json.isNull(ANSWERS_ID) ? null : json.optString(ANSWERS_ID);
            surveyQuestionsInstanceID = json.isNull(QUESTIONS_ID) ? null : json.optString(QUESTIONS_ID);
        }
    }

    public String getSurveyAnswersInstanceID() {
        return surveyAnswersInstanceID;
    }

    public String getSurveyQuestionsInstanceID() {
        return surveyQuestionsInstanceID;
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            surveyAnswersInstanceID = object.isNull(ANSWERS_ID) ? null : object.optString(ANSWERS_ID);
            surveyQuestionsInstanceID = object.isNull(QUESTIONS_ID) ? null : object.optString(QUESTIONS_ID);
        } catch (JSONException | NullPointerException e) {
            Logger.exception("SurveyMetadata.fromJson", e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(ANSWERS_ID, surveyAnswersInstanceID);
            json.put(QUESTIONS_ID, surveyQuestionsInstanceID);
        } catch (JSONException e) {
            Logger.exception("SurveyMetadata.toJson", e);
        }
        return json;
    }
}
