/*
 * Stores basic user data in plain SharedPreferences and moves values left in an older backup
 * preferences file into it. performMigration copies up to four known keys from that file through
 * the inherited setters and the connectedIDP property, then clears the old file once anything was
 * copied, so a later run finds nothing and returns 0. The two overridden setters each write one
 * key and commit it with apply, which writes to disk asynchronously.
 */
package com.cyrizo.commons.library

import android.content.Context
import android.content.SharedPreferences

import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.internal.db.UserDAO

import java.util.ArrayList

/**
 * An unsecured [SharedElements].
 * Holds basic information about a user on the device.
 */
internal class UnsecuredSharedElements(sharedPreferences: SharedPreferences, userDAO: UserDAO) :
    SharedElements(sharedPreferences, userDAO) {

    override fun performMigration(context: Context, args: Map<String, String>): Int {
        var migratedKeys = 0

        val oldSharedPreferences = context.getSharedPreferences("CYRIZO_PREF_BACKUP", Context.MODE_PRIVATE)
        if (oldSharedPreferences.contains("com.cyrizo.jwt.token")) {
            // A key that is present but holds null is stored as an empty string rather than
            // skipped.
            setJWTToken(oldSharedPreferences.getString("com.cyrizo.jwt.token", "") ?: "")
            migratedKeys++
        }
        if (oldSharedPreferences.contains("com.cyrizo.project.id")) {
            setProjectID(oldSharedPreferences.getString("com.cyrizo.project.id", "") ?: "")
            migratedKeys++
        }
        if (oldSharedPreferences.contains("com.cyrizo.idp.connected")) {
            connectedIDP = oldSharedPreferences.getString("com.cyrizo.idp.connected", "") ?: ""
            migratedKeys++
        }
        if (oldSharedPreferences.contains("com.cyrizo.language.codes")) {
            val languageCodes: ArrayList<String> = Utilities.convertLocalizationStringToList(oldSharedPreferences.getString("com.cyrizo.language.codes", ""))
            setLocalization(listOfLanguages = languageCodes)
            migratedKeys++
        }

        // Clearing only when at least one key moved leaves an old file that has none of these keys
        // untouched.
        if (migratedKeys>0)
            oldSharedPreferences.edit().clear().apply()

        // Ranges from 0 to 4; for example, 2 when only the token and project ID existed.
        return migratedKeys
    }

    override fun setBooleanVariable(key: String, value: Boolean) {
        val editor = getSharedPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun setStringVariable(key: String, value: String) {
        val editor = getSharedPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }
}
