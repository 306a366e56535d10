/*
 * Keeps a visit counter and a JSON list of strings in the default SharedPreferences.
 * updateSPayState increments the counter on every call and writes the list only once the counter
 * passes SPAY_THRESHOLD. getSPayFirstTimeList reads the list back through Gson. The instances hold
 * no fields, so every instance reads and writes the same stored data.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SPayPreferences {

    /**
     * sharedInstance can be swapped with setShared. getInstance lazily creates a separate
     * contextInstance and ignores its context argument.
     */
    public static SPayPreferences sharedInstance = new SPayPreferences();
    public static SPayPreferences contextInstance;
    public static final int SPAY_THRESHOLD = 2;

    public static SPayPreferences getShared() {
        return sharedInstance;
    }

    public static SPayPreferences getInstance(Context context) {
        if (contextInstance == null) {
            contextInstance = new SPayPreferences();
        }
        return contextInstance;
    }

    public static void setShared(SPayPreferences shared) {
        SPayPreferences.sharedInstance = shared;
    }

    public ArrayList<String> getSPayFirstTimeList(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String objSPayFirstTimeList = prefs.getString("IsSPayFirstTime", null);
        Gson gson = new Gson();
        Type stringStringMap = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null for a null string, which is what a missing key gives, and that null
        // becomes an empty list.
        ArrayList<String> obj = gson.fromJson(objSPayFirstTimeList, stringStringMap);
        return obj == null ? new ArrayList<>() : obj;
    }

    public int getSPayCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("SPayCount", 0);
    }

    public void updateSPayState(ArrayList<String> lst, Context context) {
        // The counter and the list are saved by separate editor commits, so the two are not
        // written as one unit.
        int oldId = getSPayCount(context);
        int newId = oldId + 1;
        setSPayCount(newId, context);
        // Example: starting from 0, the first call stores 1 and the second stores 2, with no list
        // written. The third stores 3, which is over 2, so the list is saved, and every later call
        // rewrites it.
        if (newId > SPAY_THRESHOLD) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            String jsonString = gson.toJson(lst);
            editor.putString("IsSPayFirstTime", jsonString);
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so an immediate read sees the new list.
            editor.apply();
        }
    }

    public void setSPayCount(int count, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SPayCount", count);
        editor.apply();
    }
}
