/*
 * Hosts a single offer screen. It sets a toolbar with a back icon as the action bar and builds its
 * one fragment from two parcelable intent extras: the offer details and a user action handler.
 */
package com.cyrizo.concierge.smartrewards.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.cyrizo.concierge.activities.SingleFragmentActivity
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.fragments.OfferFragment

internal class OfferActivity : SingleFragmentActivity() {

    companion object {
        /**
         * Callers must put the offer and the handler under these keys. An extra that is missing
         * reaches OfferFragment as null rather than failing here.
         */
        const val EXTRA_OFFER_DETAILS = "cyrizo_con_extra_offer_details"
        const val EXTRA_USER_ACTION_HANDLER = "cyrizo_con_extra_user_action_handler"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smartrewards_activity_offer)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_back_outline)
    }

    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // Both extras are read back with the same keys the companion defines, so any rename must
        // change the sender too.
        return OfferFragment.newInstance(
            intent.getParcelableExtra(EXTRA_OFFER_DETAILS),
            intent.getParcelableExtra(EXTRA_USER_ACTION_HANDLER)
        )
    }
}
