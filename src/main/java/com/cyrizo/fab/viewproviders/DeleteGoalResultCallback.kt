/*
 * Receives the outcome of the delete-goal report and updates the screen from it. On failure it
 * logs the stack trace and, half a second later, closes the progress dialog and shows an error
 * prompt. On success it closes the dialog after the same delay and starts a main-thread coroutine
 * that refreshes and rebinds the card. The constructor holds everything that success path needs.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context
import android.os.Handler
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.fab.helper.showActionGoalErrorPrompt
import com.cyrizo.fab.models.CashBackCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteGoalResultCallback(
    private val progressDialog: MaterialDialog,
    private val context: Context,
    private val data: CashBackCard,
    private val cashBackCardView: View,
    private val userActionHandler: UserActionHandler<CashBackCard>,
    private val cyrizoNavigator: CyrizoNavigator,
    private val contentAnalytics: ContentAnalytics,
    private val experienceContentAnalytics: ExperienceContentAnalytics,
    private val pushContentAnalytics: PushContentAnalytics
) : BasicResultCallback {

    override fun onException(exception: CyrizoException) {
        Logger.appendTag("CashBackTag").e("Failed to report delete goal ctx data: ${exception.stackTraceToString()}")
        // Dismissal and prompt run in one runnable on the current thread's looper, with dismissal
        // first, so the prompt never shows above the progress dialog.
        Handler().postDelayed({
            progressDialog.dismiss()
            showActionGoalErrorPrompt(context)
        }, 500L)
    }

    override fun onSuccess() {
        Handler().postDelayed({ progressDialog.dismiss() }, 500L)

        // The refresh does not wait for the 500 ms dismissal, so the card may be rebound while the
        // dialog is still visible.
        CoroutineScope(Dispatchers.Main).launch {
            updateDeleteGoalSuccess(data, context, cashBackCardView, userActionHandler, cyrizoNavigator, contentAnalytics, experienceContentAnalytics, pushContentAnalytics)
        }
    }
}
