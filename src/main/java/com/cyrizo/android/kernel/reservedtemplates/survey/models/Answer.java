/*
 * Holds one survey question's number and a growing list of answer strings, which addAnswer appends
 * to and clearAnswers empties. getJSON turns them into JSON text, and the Parcel constructor reads
 * back what writeToParcel wrote, in the same order: first the number as a long, then the string
 * list.
 */
package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation of a single question's answer in a survey.
 */

public class Answer implements Parcelable {

    public Long questionNumber;

    public ArrayList<String> answer = new ArrayList<>();

    public Answer(long questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void addAnswer(String answerString) {
        answer.add(answerString);
    }

    public void clearAnswers() {
        answer.clear();
    }

    public String getJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        // The array is put into obj before it is filled, and the puts in the loop still show up in
        // the output. For question 3 with answers "a" and "b", the result holds questionNumber 3
        // and answer ["a","b"].
        JSONArray jsonArray=new JSONArray();
        obj.put("questionNumber",questionNumber);
        obj.put("answer",jsonArray);
        for (String s: answer){
            jsonArray.put(s);
        }
        return obj.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionNumber);
        dest.writeStringList(answer);
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public Answer(Parcel in) {
        questionNumber = in.readLong();
        // This fills the list that the field initializer has already created, since field
        // initializers run before the constructor body.
        in.readStringList(this.answer);
    }


}
