package com.cyrizo.context.plugins.language;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device language, as a language tag of the default locale (e.g. "en-US").
 */
public class LanguageData extends ContextData implements Parcelable {

    private String language;

    public LanguageData() {
        this.language = Locale.getDefault().toLanguageTag();
    }

    @Override
    public String getPluginID() {
        return "ctx.sdk.language";
    }

    public String getLanguage() {
        return language;
    }

    public static final Creator<LanguageData> CREATOR = new Creator<LanguageData>() {
        @Override
        public LanguageData createFromParcel(Parcel in) {
            return new LanguageData(in);
        }

        @Override
        public LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return TextUtils.equals(language, ((LanguageData) obj).language);
    }

    @Override
    public int hashCode() {
        return language != null ? language.hashCode() : 0;
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.isNull("language")) language = object.getString("language");
        } catch (JSONException e) {
        }
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (language != null) json.put("language", language);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeLong(this.getTime());
    }

    protected LanguageData(Parcel in) {
        this.language = in.readString();
        this.setTime(in.readLong());
    }
}
