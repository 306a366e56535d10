/*
 * Finishes a successful delete-goal report by logging it, refreshing the cached card data through
 * CashBackCardViewProvider and rebinding the card view to the refreshed data.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context
import android.view.View
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.fab.models.CashBackCard

internal suspend fun updateDeleteGoalSuccess(
    data: CashBackCard,
    context: Context,
    cashBackCardView: View,
    userActionHandler: UserActionHandler<CashBackCard>,
    cyrizoNavigator: CyrizoNavigator,
    contentAnalytics: ContentAnalytics,
    experienceContentAnalytics: ExperienceContentAnalytics,
    pushContentAnalytics: PushContentAnalytics
) {
    Logger.appendTag("CashBackTag").d("Successfully reported delete goal ctx data.")
    // This must run before configureView, which takes its result as input.
    val updatedData = CashBackCardViewProvider.updateFabCache(data, context)
    // Binds updatedData, not the incoming data, so the view shows whatever updateFabCache
    // returned.
    CashBackCardViewProvider.configureView(updatedData, cashBackCardView, userActionHandler, cyrizoNavigator, contentAnalytics, experienceContentAnalytics, pushContentAnalytics, -1)
}
