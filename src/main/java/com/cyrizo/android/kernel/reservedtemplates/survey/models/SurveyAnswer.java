package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.content.Context;

import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation of an answer to a survey.
 */

public class SurveyAnswer {

    public String surveyId;

    public ArrayList<Answer> answers;

    /**
     * The resultId argument is stored as surveyId.
     */
    public SurveyAnswer(String resultId, ArrayList<Answer> answers){
        this.surveyId = resultId;
        this.answers = answers;
    }

    /**
     * Use this method to build a JSON string containing the current representation.
     *
     * @return A JSON string representation of the Question Results.
     * @throws JSONException {@link JSONException}
     */
    public String getJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        obj.put("surveyId",surveyId);
        obj.put("answers",jsonArray);
        // Each answer's JSON string is parsed back into an object, so "answers" is an array of
        // objects, not strings. answers must not be null.
        for (Answer ans : answers){
            jsonArray.put(new JSONObject(ans.getJSON()));
        }
        return obj.toString();
    }

    /**
     * Submits the responses via the {@link Content} instance provided.
     *
     * @param context An Android application's {@link Context}
     * @param instance The {@link Content} the answers are saved to
     * @param callback The {@link BasicResultCallback} to be invoked when success or fail to perform the call.
     * @return {@link BasicResult}
     */
    public BasicResult saveSurveyAnswers(Context context, Content instance, BasicResultCallback callback) {
        // This survey answer is passed to saveData, and the BasicResult it returns is returned
        // unchanged.
        return instance.saveData(context, this, callback);
    }

}
