/*
 * Shows one action card in detail: the card and user action handler extras from the launch intent
 * are passed to a new ActionCardDetailFragment. onCreate sets the layout and makes its toolbar the
 * action bar with an up button.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.R
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.fragments.ActionCardDetailFragment
import com.cyrizo.concierge.models.ActionCard

internal class ActionCardDetailActivity : SingleFragmentActivity() {

    companion object {
        internal const val EXTRA_ACTIONCARD_DETAILS =
            "cyrizo_con_extra_actioncard_details"
        internal const val EXTRA_USER_ACTION_HANDLER =
            "cyrizo_con_extra_user_action_handler"
    }

    /**
     * Either extra comes back null when it is missing from the intent, and the fragment receives
     * that null unchanged.
     */
    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        val mACard = intent.getParcelableExtra<ActionCard>(EXTRA_ACTIONCARD_DETAILS)
        val mUserActionHandler =
            intent.getParcelableExtra<UserActionHandler<ActionCard>>(EXTRA_USER_ACTION_HANDLER)

        return ActionCardDetailFragment.newInstance(mACard, mUserActionHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_streamline_actioncard_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.action_detail_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }
}
