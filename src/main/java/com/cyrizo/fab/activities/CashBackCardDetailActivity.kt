/*
 * Hosts the cash-back card detail screen in a single-fragment activity. When the base class asks
 * for the fragment, this activity first creates a CashBackCardViewModel scoped to itself, built
 * from the card and content ID in the intent. newInstance takes no arguments, so that view model
 * is the only path by which the intent data is handed on.
 */
package com.cyrizo.fab.activities

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.activities.SingleFragmentActivity
import com.cyrizo.fab.R
import com.cyrizo.fab.fragments.CashBackCardDetailFragment
import com.cyrizo.fab.models.CashBackCard
import com.cyrizo.fab.viewmodel.CashBackCardViewModel
import com.cyrizo.fab.viewmodel.CashBackCardViewModelFactory

class CashBackCardDetailActivity : SingleFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_con_cashback_details_activity)
    }

    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        val cashBackContentId = intent.getStringExtra(EXTRA_CASH_BACK_CONTENT_ID)
        // The provider result is not stored. The call only creates the view model in this
        // activity's store before the fragment exists. Either extra is null if the intent lacks
        // it.
        ViewModelProvider(
            this, CashBackCardViewModelFactory(
                intent.getParcelableExtra<CashBackCard>(
                    EXTRA_CASH_BACK_CARD_DETAILS
                ), cashBackContentId
            )
        ).get(CashBackCardViewModel::class.java)

        return CashBackCardDetailFragment.newInstance()
    }
}
