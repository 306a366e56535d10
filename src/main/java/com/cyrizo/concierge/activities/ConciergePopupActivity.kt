/*
 * Same concierge screen as ConciergeActivity in the same layout, but the toolbar is hidden and
 * never made the action bar, so there is no up button. The fragment's callback finishes the
 * activity.
 */
package com.cyrizo.concierge.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.cyrizo.concierge.ConciergeFragment
import com.cyrizo.concierge.DisplayConfiguration
import com.cyrizo.concierge.R

/**
 * The [Activity] wrapper for the [ConciergeFragment] view without a toolbar.
 */
internal class ConciergePopupActivity : ConciergeAbstractActivity() {

    lateinit var fragment: ConciergeFragment

    companion object {

        /**
         * A bundle extra representing a [DisplayConfiguration] for the Activity.
         */
        const val ARG_DISPLAY_CONFIGURATION =
            "cyrizo_con_display_configuration"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cyrizo_con_activity_concierge)
        findViewById<Toolbar>(R.id.concierge_activity_toolbar).visibility = View.GONE
        // Each onCreate builds and swaps in a fresh fragment, and a missing configuration extra
        // gives null.
        fragment = ConciergeFragment.newInstance(intent.getParcelableExtra(ARG_DISPLAY_CONFIGURATION))
        fragment.setCallback { finish() }
        openFragment(fragment)
    }
}
