/*
 * Keeps onboarding state: a string list saved as JSON in the app's default shared preferences,
 * plus in-memory flags and contact fields that this class never writes to storage. Two shared
 * objects exist side by side. defaultInstance is built without a context and leaves prefs null,
 * while instance is created on the first getInstance call with prefs bound to the private
 * "IsFirstTime" file. The list methods take their own context and use the default preferences, not
 * the prefs field.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OnboardingPrefs {
    public static OnboardingPrefs defaultInstance = new OnboardingPrefs();
    public static OnboardingPrefs instance;
    public SharedPreferences prefs;

    public boolean completed;
    public boolean visible;

    public boolean accepted;
    public String phone;
    public String email;
    public String token;

    public boolean locked;
    public boolean enabled;

    public OnboardingPrefs() {
    }

    public OnboardingPrefs(Context context) {
        prefs = context.getSharedPreferences("IsFirstTime", Context.MODE_PRIVATE);
    }

    public static OnboardingPrefs getDefault() {
        return defaultInstance;
    }

    /**
     * Later calls return the first object created and ignore their context argument.
     */
    public static OnboardingPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new OnboardingPrefs(context);
        }
        return instance;
    }

    public static void setDefault(OnboardingPrefs defaultInstance) {
        OnboardingPrefs.defaultInstance = defaultInstance;
    }

    public ArrayList<String> getFirstTimeList(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The list is stored under the key "IsFirstTime", and a key that was never saved yields
        // null here.
        String jsonFavorites = sharedPreferences.getString("IsFirstTime", null);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<String> type argument, so Gson
        // builds a list of strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> isFirstTime = gson.fromJson(jsonFavorites, type);

        // Gson returns null for null input, so a list that was never saved comes back as a new
        // empty list.
        if (isFirstTime == null) {
            isFirstTime = new ArrayList<String>();
        }

        return isFirstTime;
    }

    public void saveFirstTimeList(ArrayList<String> isFirstTimeList, Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonIsFirstTime = gson.toJson(isFirstTimeList);
        editor.putString("IsFirstTime",jsonIsFirstTime);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getFirstTimeList call right afterwards already sees the new list.
        editor.apply();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
