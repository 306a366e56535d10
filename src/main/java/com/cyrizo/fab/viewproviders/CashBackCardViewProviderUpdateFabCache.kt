/*
 * Builds the card shown after a goal is deleted. Every section is carried over except the context
 * values, which are replaced by a reset set. The same reset values, serialized as JSON, overwrite
 * the data column of the stored row "<content id>-cached" while its other columns are kept. When
 * that row does not exist, the database is left alone, but the reset card is still returned.
 */
package com.cyrizo.fab.viewproviders

import android.content.Context

import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.fab.helper.getDataAsJson
import com.cyrizo.fab.models.CashBackCard
import com.cyrizo.fab.models.ContextValues

suspend fun CashBackCard.updateFabCache(context: Context): CashBackCard {
    val card = CashBackCard(
        goalSetCategories = goalSetCategories,
        goalSet = goalSet,
        goalProgress = goalProgress,
        goalMet = goalMet,
        goalFailed = goalFailed,
        contextValues = ContextValues(
            "0",
            "0",
            "0",
            "none",
            "0",
            "0",
            "0",
            "0",
            "false"
        ),
        defaults = defaults,
        goalAlert = goalAlert
    )

    // #region cached content only
    val cachedData = ContextValues(
        "0",
        "0",
        "0",
        "none",
        "0",
        "0",
        "0",
        "0",
        "false"
    ).getDataAsJson()
    // The companion wrapper calls this on Dispatchers.Default, which keeps these direct database
    // calls off the main thread.
    KernelDatabase.getDatabase(context).contentDao().let { contentDao ->
        contentDao.getById(this.content.id.plus("-cached"))?.let {
            val cachedEntity = Content(
                it.id,
                it.templateId,
                it.icon,
                it.nameObject.entityDefaultLanguage,
                it.nameObject.deviceLanguage,
                it.createdAt,
                it.modifiedAt,
                it.evaluatedAt,
                cachedData,
                it.labels,
                it.type
            )
            contentDao.update(cachedEntity)
        }
    }
    // #endregion cached content only

    return card
}
