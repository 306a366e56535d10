package com.cyrizo.concierge

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Passed to view providers and user action handlers so they can navigate without knowing the
 * hosting container. Java callers get no default for openFragment's addToBackStack and must pass
 * it explicitly.
 */
interface CyrizoNavigator {

    /**Dismiss the present container. */
    fun dismiss()

    /**
     * This will open a fragment in the container that hosts the view.
     * @param fragment The [Fragment] you would like to swap to
     * @param addToBackStack Whether or not to add this fragment to the back stack. Defaults to true
     */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true)

    /**
     * This will open a snack bar message
     * @param content The message you would like to display
     * @param length The duration the message will be displayed
     */
    fun openSnackbar(content: String, length: Int)

    /**
     * This will open a dialog containing the info specified
     * @param content The message you would like to show the user in the dialog
     * @param title The title you would like to show the user in the dialog
     */
    fun openDialog(content: String, title: String)

    /**
     * Will open the url passed in through an external Activity
     * @param url The external url you would like to open
     */
    fun openUrl(url: String): Boolean

    /**
     * Will open the url passed in through an in-app browser
     * @param url The external url you would like to open
     */
    fun openUrlInApp(url: String): Boolean

    /**
     * This will open the activity specified
     * @param activity The activity you would like to open
     * @param extras The bundle containing the extras you would like to pass into the actual [Intent].
     */
    fun openActivity(activity: Class<*>, extras: Bundle)
}
