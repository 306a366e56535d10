package com.cyrizo.concierge.viewactionhandlers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.activities.ActionCardDetailActivity
import com.cyrizo.concierge.models.ActionCard

/**
 *  A handler for user actions on an [ActionCard]
 *
 *  To utilize the default action behaviour, simply use this class as the default value for none overloaded functions
 */
public open class ActionCardUserActionHandler(
    private val resourceProvider: ResourceProvider? = null
) : UserActionHandler<ActionCard> {

    constructor(parcel: Parcel) : this()

    // Load Url into Browser
    private fun linkClicked(linkValue: String?, cyrizoNavigator: CyrizoNavigator) {
        linkValue?.let {
            if (!cyrizoNavigator.openUrl(it)) {
                cyrizoNavigator.openSnackbar(
                    resourceProvider?.getString(R.string.cyrizo_streamline_invalid_url)
                        ?: "An error occurred while loading url",
                    -1
                )
            }
        }
    }

    // Open Details Activity
    private fun openDetailsClicked(actionCard: ActionCard, cyrizoNavigator: CyrizoNavigator) {
        val bundle = Bundle()
        bundle.putParcelable("cyrizo_con_extra_actioncard_details", actionCard)
        bundle.putParcelable("cyrizo_con_extra_user_action_handler", this)
        cyrizoNavigator.openActivity(
            ActionCardDetailActivity::class.java,
            bundle
        )
    }

    /**
     * Handles user interaction with the [View] associated with an [ActionCard].
     *
     * The following actions may be handled:
     * * [PRIMARY_CLICKED]
     * * [SECONDARY_CLICKED]
     *
     * @param action The action id indicating the type of interaction, See [PRIMARY_CLICKED]
     * * [SECONDARY_CLICKED].
     * @param data The data associated with the interaction.
     * @param cyrizoNavigator A set of field and functions providing generic abstract navigation within the Cyrizo Concierge.
     *
     * @throws IllegalArgumentException if the [action] is not handleable.
     */
    override fun onUserAction(action: Int, data: ActionCard, cyrizoNavigator: CyrizoNavigator) {
        when (action) {
            PRIMARY_CLICKED -> {
                when (data.buttons?.list?.get(0)?.actionType) {
                    ActionType.LINK.name -> {
                        val linkValue = data.buttons?.list?.get(0)?.actionValue?.value
                        linkClicked(linkValue, cyrizoNavigator)
                    }
                    ActionType.APP.name -> {
                        // Not handled here
                    }
                    ActionType.CONTENT.name -> {
                        // Not handled here
                    }
                    ActionType.OPEN_DETAIL.name -> {
                        openDetailsClicked(data, cyrizoNavigator)
                    }
                }
            }
            SECONDARY_CLICKED -> {
                when (data.buttons?.list?.get(1)?.actionType) {
                    // Load Url into Browser
                    ActionType.LINK.name -> {
                        val linkValue = data.buttons?.list?.get(1)?.actionValue?.value
                        linkClicked(linkValue, cyrizoNavigator)
                    }
                    // Custom Navigation
                    ActionType.APP.name -> {
                        // Not handled here
                    }
                    // Custom Navigation
                    ActionType.CONTENT.name -> {
                        // Not handled here
                    }
                    // Open Details Activity
                    ActionType.OPEN_DETAIL.name -> {
                        openDetailsClicked(data, cyrizoNavigator)
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid action, action = $action")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /*Nothing to make parcelable*/
    }

    /**
     * An enum representing the specific action types returned from the backend,
     * @property LINK Used for connecting action buttons to URLs, instructs the handler that the value will be a website
     * @property APP Is used for going to the app top a specific page based on the [ActionCard]'s meta data, instructs the handler that the data will be a klass-name and/or some identifier for the desired app screen
     * @property CONTENT Is used for going to the content Portal, instructs the handler that this card is a content card
     * @property OPEN_DETAIL For showing the detail of the clicked [ActionCard]
     */
    public enum class ActionType {
        LINK, APP, CONTENT, OPEN_DETAIL
    }

    public companion object {
        /**
         * User interacted with the primary action.
         */
        public const val PRIMARY_CLICKED: Int = 0

        /**
         * User interacted with the secondary action.
         */
        public const val SECONDARY_CLICKED: Int = 1

        @JvmField
        public val CREATOR: Parcelable.Creator<ActionCardUserActionHandler> =
            object : Parcelable.Creator<ActionCardUserActionHandler> {
                override fun createFromParcel(parcel: Parcel): ActionCardUserActionHandler =
                    ActionCardUserActionHandler(parcel)

                override fun newArray(size: Int): Array<ActionCardUserActionHandler?> =
                    arrayOfNulls(size)
            }
    }
}
