package com.cyrizo.concierge.smartrewards.useractionhandlers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.activities.OfferActivity
import com.cyrizo.concierge.smartrewards.model.Offer

/**
 * User related navigation actions with [Offer]
 *
 */
class OfferUserActionHandler(private val resourceProvider: ResourceProvider? = null) :
    UserActionHandler<Offer> {

    /**
     * Nothing is parceled, so a restored handler has a null resourceProvider and falls back to the
     * built-in English error text.
     */
    constructor(parcel: Parcel) : this()

    /**
     * Navigate corresponding to user actions.
     *
     * @param action [TAPPED_TILE], [TAPPED_PRIMARY_BUTTON], and [TAPPED_SECONDARY_BUTTON].
     * @param data The [Offer] object associated with the view that triggered the action.
     * @param cyrizoNavigator The [CyrizoNavigator] object that allows for navigation.
     */
    override fun onUserAction(action: Int, data: Offer, cyrizoNavigator: CyrizoNavigator) {
        // Unknown action codes throw IllegalArgumentException instead of being ignored.
        when (action) {
            TAPPED_TILE -> {
                // navigate to offer details activity
                cyrizoNavigator.openActivity(OfferActivity::class.java, Bundle().apply {
                    putParcelable("cyrizo_con_extra_offer_details", data)
                    // The handler puts itself into the extras; the copy rebuilt from the parcel
                    // loses resourceProvider.
                    putParcelable("cyrizo_con_extra_user_action_handler", this@OfferUserActionHandler)
                })
            }
            TAPPED_PRIMARY_BUTTON -> {
                // A missing button or URL ends the action with no feedback to the user.
                val actionUrl = data.primaryButton?.actionURL ?: return
                // The snackbar appears only when openUrl reports failure.
                if (!cyrizoNavigator.openUrl(actionUrl)) {
                    val errorMessage = resourceProvider?.getString(R.string.cyrizo_con_generic_error)
                        ?: "An error occurred while loading. Check your internet connection."
                    cyrizoNavigator.openSnackbar(errorMessage, -1)
                }
            }
            TAPPED_SECONDARY_BUTTON -> {
                val actionUrl = data.secondaryButton?.actionURL ?: return
                when {
                    // An empty URL dismisses instead of navigating, while a null URL does nothing.
                    // openUrl's result is ignored here, so a failure shows no snackbar.
                    actionUrl.isEmpty() -> cyrizoNavigator.dismiss()
                    else -> cyrizoNavigator.openUrl(actionUrl)
                }
            }
            else -> throw IllegalArgumentException("Invalid action, action = $action")
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        /**
         * @suppress
         *
         * Action for a tap on the tile. It is always 0 for action.
         */
        const val TAPPED_TILE = 0

        /**
         * @suppress
         *
         * Action for a tap on the primary button. It is always 1 for action.
         */
        const val TAPPED_PRIMARY_BUTTON = 1

        /**
         * @suppress
         *
         * Action for a tap on the secondary button. It is always 2 for action.
         */
        const val TAPPED_SECONDARY_BUTTON = 2

        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OfferUserActionHandler> =
            object : Parcelable.Creator<OfferUserActionHandler> {
                override fun createFromParcel(parcel: Parcel): OfferUserActionHandler {
                    return OfferUserActionHandler(parcel)
                }

                override fun newArray(size: Int): Array<OfferUserActionHandler?> =
                    Array(size) { null }
            }
    }
}
