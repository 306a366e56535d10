/*
 * Sends the goal alert's update through its updateNow with the button's context; results arrive on
 * the callback.
 */
package com.cyrizo.fab.viewproviders

import android.widget.Button
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.fab.models.FabGoalAlertData

internal suspend fun updateGoalAlertContext(data: FabGoalAlertData, button: Button, callback: BasicResultCallback) {
    data.updateNow(button.context, callback)
}
