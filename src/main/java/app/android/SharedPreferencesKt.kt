package app.android

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

/**
 * Creates an [Editor] for modifying shared preferences.
 * @param commit `true` if the operation is to be performed
 *               immediately synchronously, `false` if it is asynchronous.
 *               Default: `false`
 * @param action  Callback that will perform operations on the `Editor`
 *                instance. When the callback finishes, the storage operation
 *                will be committed.
 */
@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.editPreferences(
    commit: Boolean = false,
    action: Editor.() -> Unit
): Unit = edit().run {
    // Every change made in action goes into this one Editor, so all of them are saved together.
    action()

    // commit() writes synchronously and its result is discarded. apply() updates memory at once
    // and writes to disk in the background.
    when {
        commit -> commit()
        else -> apply()
    }
}
