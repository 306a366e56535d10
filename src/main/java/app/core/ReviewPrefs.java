/*
 * Follows the same pattern as OnboardingPrefs for a review list. There is a shared default object
 * without preferences and a lazily created instance bound to the private "IsFirstTime" file. The
 * list is saved as JSON in the default shared preferences under the key "IsFirstTimeReview", so it
 * never overwrites the onboarding list stored under "IsFirstTime".
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReviewPrefs {
    public static ReviewPrefs defaultInstance = new ReviewPrefs();
    public static ReviewPrefs instance;
    public SharedPreferences prefs;

    public ReviewPrefs() {
    }

    public ReviewPrefs(Context context) {
        prefs = context.getSharedPreferences("IsFirstTime", Context.MODE_PRIVATE);
    }

    public static ReviewPrefs getDefault() {
        return defaultInstance;
    }

    /**
     * Later calls return the first object created and ignore their context.
     */
    public static ReviewPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ReviewPrefs(context);
        }
        return instance;
    }

    public static void setDefault(ReviewPrefs defaultInstance) {
        ReviewPrefs.defaultInstance = defaultInstance;
    }

    public ArrayList<String> getReviewList(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonFavorites = sharedPreferences.getString("IsFirstTimeReview", null);


        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // A key that was never saved gives null JSON, which Gson turns into null; the check below
        // replaces that with an empty list.
        ArrayList<String> isFirstReviewTime = gson.fromJson(jsonFavorites, type);

        if (isFirstReviewTime == null) {
            isFirstReviewTime = new ArrayList<String>();

        }


        return isFirstReviewTime;
    }

    public void saveReviewList(ArrayList<String> isFirstTimeList, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonIsFirstTime = gson.toJson(isFirstTimeList);
        editor.putString("IsFirstTimeReview", jsonIsFirstTime);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
