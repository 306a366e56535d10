package com.cyrizo.concierge.smartrewards

import android.content.Context
import android.content.SharedPreferences
import com.cyrizo.concierge.smartrewards.model.OptInInteraction

/**
 * Simple helper object to save and retrieve preferences used SmartRewards Insights.
 */
internal object InternalPreferences {
    private const val PREFS_NAME = "SmartRewardsConciergePrefs"

    private fun getInstance(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private fun getSaveInstance(context: Context): SharedPreferences.Editor {
        return getInstance(context).edit()
    }

    /**
     * Stores how the given content was engaged with, keyed by its id.
     */
    fun engageContent(context: Context, contentId: String, engageType: OptInInteraction) {
        // apply() updates memory right away and writes to disk in the background.
        getSaveInstance(context).putString(contentId, engageType.string).apply()
    }

    fun isContentEngaged(context: Context, contentId: String): OptInInteraction {
        val isEngaged: String? = getInstance(context).getString(contentId, null)

        // An id with no stored value reads as NOT_ENGAGED.
        return if (isEngaged != null)
            // valueOf throws IllegalArgumentException if the uppercased value matches no
            // OptInInteraction name.
            OptInInteraction.valueOf(isEngaged.toUpperCase())
        else
            OptInInteraction.NOT_ENGAGED
    }

}
