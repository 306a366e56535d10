/*
 * Hands the delete-goal report to the goal data's updateNow, which answers through the given
 * callback.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.fab.models.FabGoalData

internal suspend fun updateDeleteGoalContext(data: FabGoalData, context: Context, callback: BasicResultCallback) {
    data.updateNow(context, callback)
}
