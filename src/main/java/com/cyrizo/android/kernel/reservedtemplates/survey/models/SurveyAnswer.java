package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyrizo.android.kernel.api.FlyContentData;
import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.internal.Result;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    public BasicResult saveSurveyAnswers(final Context context, final Content instance, BasicResultCallback callback) {
        // The answers' JSON is posted as the content's data on a single-thread executor; the
        // callback is told on the main thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        ExecutorService exec = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(callback, mainThreadHandler, exec);
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Result<Void> response = FlyContentData.post(context, instance, getJSON());
                    result.setResult(response);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                } catch (JSONException e) {
                    result.setFailed(new CyrizoException(e));
                }
            }
        });
        return result;
    }

}
