package com.cyrizo.concierge

import android.os.Parcelable

import com.cyrizo.concierge.models.BaseTemplate

/**
 * Parcelable so a handler can be carried in a Bundle. Action 0 stands for a tap on the whole card
 * rather than on a specific action.
 */
interface UserActionHandler <T : BaseTemplate> : Parcelable {

    /**
     * Handle user actions on interactive cards, actions are dynamic and will be passed in case of
     * action only, otherwise user interaction on the full card will be considered as an action 0
     *
     * @param action: the id for the action that was selected by the user
     * @param data:  A representation of the content
     * @param cyrizoNavigator: The base navigator to unify the actions to different routes for this view
     */
    fun onUserAction(action: Int, data: T, cyrizoNavigator: CyrizoNavigator)
}
