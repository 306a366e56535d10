package com.cyrizo.android.kernel.db.converters;

import androidx.room.TypeConverter;

import com.cyrizo.commons.library.logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stores a list of strings (a content's labels) as one JSON array text column.
 */
public class ListStringConverters {

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger.exception("ListStringConverters", e);
        }
        return list;
    }

    @TypeConverter
    public static String localizedvalueToString(ArrayList<String> list) {
        return list == null ? null : new JSONArray(list).toString();
    }
}
