package extensions

import android.view.View

import app.constants.ViewUtils

/** Runs the action when the view is clicked, through the app's click binder. */
fun View.onClick(action: () -> Unit) {
    ViewUtils.bindClick(this) { action() }
}
