/*
 * Shows simple card details in a single fragment under its own toolbar with the up arrow enabled.
 * It passes the intent's detail and user action handler parcelables to SimpleCardDetailFragment.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.SimpleCardDetailFragment

internal class SimpleCardDetailActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_SIMPLECARD_DETAILS = "cyrizo_con_extra_simplecard_details"
        const val EXTRA_USER_ACTION_HANDLER = "cyrizo_con_extra_user_action_handler"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the base onCreate has set its own layout and committed the fragment.
        // Because the commit is carried out later, the fragment's container is looked up in this
        // layout.
        setContentView(R.layout.cyrizo_streamline_simplecard_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.simple_detail_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        return SimpleCardDetailFragment.newInstance(
            intent.getParcelableExtra(EXTRA_SIMPLECARD_DETAILS),
            intent.getParcelableExtra(EXTRA_USER_ACTION_HANDLER)
        )
    }
}
