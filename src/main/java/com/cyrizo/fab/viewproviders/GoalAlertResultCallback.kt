/*
 * Handles the outcome of the continue-goal report made from a goal alert button. On failure it
 * logs the stack trace and closes the progress dialog after half a second, without an error
 * prompt. On success it first stores the engagement time in the DisplayConfiguration preferences.
 * It then closes the dialog after the same delay and rebinds the card on a main-thread coroutine.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.fab.models.CashBackCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GoalAlertResultCallback(
    private val progressDialog: MaterialDialog,
    private val button: Button,
    private val currentEpoch: Long,
    private val data: CashBackCard,
    private val cashBackCardView: View?,
    private val userActionHandler: UserActionHandler<CashBackCard>,
    private val cyrizoNavigator: CyrizoNavigator,
    private val contentAnalytics: ContentAnalytics,
    private val experienceContentAnalytics: ExperienceContentAnalytics,
    private val pushContentAnalytics: PushContentAnalytics
) : BasicResultCallback {

    override fun onException(exception: CyrizoException) {
        Logger.appendTag("CashBackTag").e("Failed to report continue goal ctx data: ${Log.getStackTraceString(exception)}")
        Handler().postDelayed({ progressDialog.dismiss() }, 500L)
    }

    override fun onSuccess() {
        // Remember when the user engaged with the goal alert
        button.context.getSharedPreferences("DisplayConfiguration", Context.MODE_PRIVATE).edit()
            .putLong("engagedWithGoalAlertDate", currentEpoch * 1000) // use ms of epoch
            .apply()

        // apply saves the preference in the background, so neither this delay nor the refresh
        // below waits for the write.
        Handler().postDelayed({ progressDialog.dismiss() }, 500L)

        CoroutineScope(Dispatchers.Main).launch {
            updateGoalAlertSuccess(data, cashBackCardView, userActionHandler, cyrizoNavigator, contentAnalytics, experienceContentAnalytics, pushContentAnalytics)
        }
    }
}
