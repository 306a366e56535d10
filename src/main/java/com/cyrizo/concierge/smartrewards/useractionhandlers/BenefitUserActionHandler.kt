/*
 * Opens a benefit's primary-button link when the user taps "learn more", first checking the URL
 * with URLUtil before handing it to the navigator. The handler holds no state, so writing it to a
 * Parcel stores nothing, and the Parcel constructor and CREATOR just build a fresh instance.
 */
package com.cyrizo.concierge.smartrewards.useractionhandlers

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.smartrewards.model.Benefit

/**
 * [UserActionHandler] for [Benefit]s: opens the link of the benefit's primary button.
 */
class BenefitUserActionHandler() : UserActionHandler<Benefit> {

    constructor(parcel: Parcel) : this()

    /**
     * Only TAPPED_LEARN_MORE is handled; any other action code throws IllegalArgumentException.
     */
    override fun onUserAction(action: Int, data: Benefit, cyrizoNavigator: CyrizoNavigator) {
        when (action) {
            TAPPED_LEARN_MORE -> {
                val actionURL = data.primaryButton?.actionURL
                // A missing primary button or URL is silently ignored, while a URL that fails
                // URLUtil.isValidUrl is only logged.
                if (actionURL != null) {
                    if (URLUtil.isValidUrl(actionURL)) {
                        cyrizoNavigator.openUrl(actionURL)
                    } else {
                        Logger.e("BenefitUserActionHandler: Invalid URL for the link")
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid action, action = $action")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes nothing, which matches the Parcel constructor that reads nothing back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        /**
         * @suppress
         *
         * Action for a tap on the "learn more" button. It is always 0 for action.
         */
        const val TAPPED_LEARN_MORE = 0

        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitUserActionHandler> =
            object : Parcelable.Creator<BenefitUserActionHandler> {
                override fun createFromParcel(parcel: Parcel): BenefitUserActionHandler {
                    return BenefitUserActionHandler(parcel)
                }

                override fun newArray(size: Int): Array<BenefitUserActionHandler?> =
                    Array(size) { null }
            }
    }
}
