package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.LocalizedValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One question of a survey: its number, its text, its answer type, its choices and its metadata (the UI type under
 * "uiType" and whether it must be answered under "isRequired").
 */
public class Question implements Parcelable {

    public Long questionNumber;
    public LocalizedValue question;
    public String type;
    public ArrayList<QuestionChoice> choices;
    public JSONObject metadata;

    public Question() {
    }

    protected Question(Parcel in) {
        questionNumber = (Long) in.readValue(Long.class.getClassLoader());
        question = in.readParcelable(LocalizedValue.class.getClassLoader());
        type = in.readString();
        choices = in.createTypedArrayList(QuestionChoice.CREATOR);
        String metadataJson = in.readString();
        try {
            metadata = metadataJson == null ? null : new JSONObject(metadataJson);
        } catch (JSONException e) {
            metadata = null;
        }
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(questionNumber);
        dest.writeParcelable(question, flags);
        dest.writeString(type);
        dest.writeTypedList(choices);
        dest.writeString(metadata == null ? null : metadata.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
