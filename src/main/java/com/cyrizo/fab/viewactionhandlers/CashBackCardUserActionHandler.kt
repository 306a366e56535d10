/*
 * Turns user actions on a cash-back card into navigation. onUserAction checks the action code, and
 * for SET_GOAL builds a Bundle holding the card and its content id, then asks the navigator to
 * open CashBackCardDetailActivity. The handler is Parcelable but carries no state through the
 * parcel, so an instance rebuilt by CREATOR has a null resource provider.
 */
package com.cyrizo.fab.viewactionhandlers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.ResourceProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.fab.activities.CashBackCardDetailActivity
import com.cyrizo.fab.models.CashBackCard

class CashBackCardUserActionHandler(
    private val resourceProvider: ResourceProvider? = null
) : UserActionHandler<CashBackCard> {

    // Nothing is read from the parcel; the handler is recreated without a resource provider.
    constructor(parcel: Parcel) : this()

    enum class ActionType

    private fun openDetailsClicked(cashBackCard: CashBackCard, cyrizoNavigator: CyrizoNavigator) {
        val bundle = Bundle()
        bundle.putParcelable("cyrizo_con_extra_cashbackcard_details", cashBackCard)
        // The content id key is added only when the card has content; otherwise the bundle holds
        // just the card.
        cashBackCard.content?.let { bundle.putString("cyrizo_con_extra_cashbackcard_content_id", it.id) }
        cyrizoNavigator.openActivity(CashBackCardDetailActivity::class.java, bundle)
    }

    override fun onUserAction(action: Int, data: CashBackCard, cyrizoNavigator: CyrizoNavigator) {
        when (action) {
            // Any action code other than SET_GOAL matches no branch and does nothing.
            SET_GOAL -> {
                openDetailsClicked(data, cyrizoNavigator)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, which keeps it in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        const val SET_GOAL = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CashBackCardUserActionHandler> =
            object : Parcelable.Creator<CashBackCardUserActionHandler> {
                override fun createFromParcel(parcel: Parcel): CashBackCardUserActionHandler {
                    return CashBackCardUserActionHandler(parcel)
                }

                override fun newArray(size: Int): Array<CashBackCardUserActionHandler?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
