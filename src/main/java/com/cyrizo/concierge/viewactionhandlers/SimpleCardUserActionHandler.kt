package com.cyrizo.concierge.viewactionhandlers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.activities.SimpleCardDetailActivity
import com.cyrizo.concierge.models.SimpleCard

/**
 *  A handler for user actions on an [SimpleCard]
 *
 *  To utilize the default action behaviour, simply use this class as the default value for none overloaded functions
 */
public open class SimpleCardUserActionHandler(
    private val resourceProvider: ResourceProvider? = null
) : UserActionHandler<SimpleCard> {

    constructor(parcel: Parcel) : this()

    /**
     * Handles user interaction with the [View] associated with an [SimpleCard].
     *
     * The following actions may be handled:
     * * [LINK_CLICKED]
     *
     * @param action The action id indicating the type of interaction, See [LINK_CLICKED].
     * @param data The data associated with the interaction.
     * @param cyrizoNavigator A set of field and functions providing generic abstract navigation within the Cyrizo Concierge.
     *
     * @throws IllegalArgumentException if the [action] is not handleable.
     */
    override fun onUserAction(action: Int, data: SimpleCard, cyrizoNavigator: CyrizoNavigator) {
        when (action) {
            LINK_CLICKED -> {
                when (data.link?.actionType) {
                    // Load Url into Browser
                    ActionType.LINK.name -> {
                        val linkValue = data.link?.actionValue?.value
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
                        val bundle = Bundle()
                        bundle.putParcelable("cyrizo_con_extra_simplecard_details", data)
                        bundle.putParcelable("cyrizo_con_extra_user_action_handler", this)
                        cyrizoNavigator.openActivity(
                            SimpleCardDetailActivity::class.java,
                            bundle
                        )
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
     * @property APP Is used for going to the app top a specific page based on the [CardLink]'s meta data, instructs the handler that the data will be a klass-name and/or some identifier for the desired app screen
     * @property CONTENT Is used for going to the content Portal, instructs the handler that this card is a content card
     * @property OPEN_DETAIL For showing the detail of the clicked [SimpleCard]
     */
    public enum class ActionType {
        LINK, APP, CONTENT, OPEN_DETAIL
    }

    public companion object {
        /**
         * User interacted with link action
         */
        public const val LINK_CLICKED: Int = 0

        @JvmField
        public val CREATOR: Parcelable.Creator<SimpleCardUserActionHandler> =
            object : Parcelable.Creator<SimpleCardUserActionHandler> {
                override fun createFromParcel(parcel: Parcel): SimpleCardUserActionHandler =
                    SimpleCardUserActionHandler(parcel)

                override fun newArray(size: Int): Array<SimpleCardUserActionHandler?> =
                    arrayOfNulls(size)
            }
    }
}
