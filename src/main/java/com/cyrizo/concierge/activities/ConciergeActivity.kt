/*
 * Full-screen concierge screen with an app bar. onCreate installs the toolbar as the action bar
 * with an up arrow and no title. It builds a ConciergeFragment from the display configuration
 * extra, sets the fragment's callback to finish the activity, and puts the fragment in the shared
 * holder through openFragment.
 */
package com.cyrizo.concierge.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.cyrizo.concierge.ConciergeFragment
import com.cyrizo.concierge.DisplayConfiguration
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R

/**
 * The [Activity] wrapper for the [ConciergeFragment] view.
 */
internal class ConciergeActivity : ConciergeAbstractActivity() {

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
        setTitle(R.string.cyrizo_con_concierge)

        setSupportActionBar(findViewById<Toolbar>(R.id.concierge_activity_toolbar))
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val menuType = if (supportActionBar != null) {
            ConciergeFragment.MenuType.MENU_TYPE_APP_BAR
        } else {
            ConciergeFragment.MenuType.MENU_TYPE_TAB
        }
        // A new fragment is built and swapped in on every onCreate, including recreation. The
        // configuration is null when the extra is absent.
        fragment = ConciergeFragment.newInstance(intent.getParcelableExtra(ARG_DISPLAY_CONFIGURATION))
        fragment.setCallback { finish() }
        openFragment(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes at once unless an opt-out confirmation is recorded in InternalPreferences.
        // In that case it goes through onBackPressed, so normal back handling runs instead.
        return if (item.itemId == android.R.id.home) {
            // respond to menu item selection
            if (!InternalPreferences.isOptOutConfirmationAdded(this)) {
                this.finish()
            } else {
                this.onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
