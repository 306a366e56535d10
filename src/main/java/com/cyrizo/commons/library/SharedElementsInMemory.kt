/*
 * SharedElements variant that writes to plain preferences but never persists the JWT token or the
 * connected IDP, so those two live only in the cached fields. Its migration copies values from the
 * V1 backup file. Unless keepSP is set, it also blanks any token and IDP already stored in the
 * main preferences.
 */
package com.cyrizo.commons.library

import android.content.Context
import android.content.SharedPreferences
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.internal.db.UserDAO

internal class SharedElementsInMemory(sharedPreferences: SharedPreferences, userDAO: UserDAO, private var keepSP: Boolean = true): SharedElements(sharedPreferences, userDAO){

    override fun performMigration(context: Context, args: Map<String, String>): Int{
        var varsCount = 0
        // Each of the four keys found in the backup is copied through the public setters and
        // counted; the backup is cleared only when at least one was found.
        context.getSharedPreferences(
            SharedElements.CYRIZO_STORAGE_UNENCRYPTED_V1, Context.MODE_PRIVATE
        ).also {prev->
            //  use backup data
            if(prev.contains(SharedElements.PREF_JWT_TOKEN)) {
                setJWTToken(prev.getString(SharedElements.PREF_JWT_TOKEN,"")?:"")
                varsCount++
            }

            if(prev.contains(SharedElements.PREF_PROJECT_ID)) {
                setProjectID(prev.getString(SharedElements.PREF_PROJECT_ID,"")?:"")
                varsCount++
            }

            if(prev.contains(SharedElements.PREF_IDP_CONNECTED)) {
                connectedIDP = prev.getString(SharedElements.PREF_IDP_CONNECTED,"")?:""
                varsCount++
            }

            if(prev.contains(SharedElements.PREF_LANGUAGE_CODES)){
                setLocalization(Utilities.convertLocalizationStringToList(prev.getString(SharedElements.PREF_LANGUAGE_CODES,"")))
                varsCount++
            }

            if(varsCount > 0) prev.edit().clear().apply()
        }

        //  unless the shared preferences are kept, blank out the token and the connected IDP
        if(keepSP) return varsCount
        // Writes go straight to the editor because setStringVariable would drop these keys.
        // Example: a backup holding a token and project ID, keepSP false, and both keys present in
        // the main file give 2 + 2 = 4.
        if(getSharedPreferences().contains(SharedElements.PREF_JWT_TOKEN)) {
            getSharedPreferences().edit().putString(SharedElements.PREF_JWT_TOKEN, "").apply()
            varsCount++
        }

        if(getSharedPreferences().contains(SharedElements.PREF_IDP_CONNECTED)) {
            getSharedPreferences().edit().putString(SharedElements.PREF_IDP_CONNECTED, "").apply()
            varsCount++
        }
        return varsCount
    }

    override fun setBooleanVariable(key: String, value: Boolean) {
        // Silently ignores the token and IDP keys; any other key is saved with apply, which writes
        // asynchronously.
        if(key == SharedElements.PREF_JWT_TOKEN || key == SharedElements.PREF_IDP_CONNECTED) return
        getSharedPreferences().edit().putBoolean(key,value).apply()
    }

    override fun setStringVariable(key: String, value: String) {
        if(key == SharedElements.PREF_JWT_TOKEN || key == SharedElements.PREF_IDP_CONNECTED) return
        getSharedPreferences().edit().putString(key,value).apply()
    }
}
