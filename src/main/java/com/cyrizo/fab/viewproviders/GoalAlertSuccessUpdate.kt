/*
 * Finishes a successful continue-goal report by logging it and rebinding the card view to the card
 * data as given, with no cache refresh first.
 */
package com.cyrizo.fab.viewproviders

import android.view.View
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.fab.models.CashBackCard

internal suspend fun updateGoalAlertSuccess(
    data: CashBackCard,
    cashBackCardView: View?,
    userActionHandler: UserActionHandler<CashBackCard>,
    cyrizoNavigator: CyrizoNavigator,
    contentAnalytics: ContentAnalytics,
    experienceContentAnalytics: ExperienceContentAnalytics,
    pushContentAnalytics: PushContentAnalytics
) {
    Logger.appendTag("CashBackTag").d("Successfully reported continue goal ctx data.")
    // Callers must pass a non-null view, because the !! throws NullPointerException on null.
    CashBackCardViewProvider.configureView(data, cashBackCardView!!, userActionHandler, cyrizoNavigator, contentAnalytics, experienceContentAnalytics, pushContentAnalytics, -1)
}
