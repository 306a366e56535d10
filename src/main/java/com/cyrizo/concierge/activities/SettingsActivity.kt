/*
 * Shows a settings screen with its own toolbar and a SettingsFragment built from optional intent
 * extras that control the opt-out cell. The fragment is added only on first creation; on
 * recreation the fragment manager restores the earlier one. Every creation also flushes the
 * Analytics instance shared through the companion object.
 */
package com.cyrizo.concierge.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.cyrizo.commons.library.analytics.Analytics
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.SettingsFragment

internal class SettingsActivity : AppCompatActivity() {

    internal var settingsFragment: SettingsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_con_activity_settings)
        setTitle(R.string.cyrizo_con_content_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.settings_activity_toolbar))

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val activityIntent = intent
        // If the extra or the intent is missing, the opt-out cell is shown.
        val showOptOutCell = activityIntent?.getBooleanExtra(SHOW_OPT_OUT_CELL, true) ?: true
        val optOutCellMessage = activityIntent?.getStringExtra(OPT_OUT_CELL_TITLE)
        val optOutCellContent = activityIntent?.getStringExtra(OPT_OUT_CELL_MESSAGE)
        settingsFragment =
            SettingsFragment.newInstance(false, showOptOutCell, optOutCellMessage, optOutCellContent)
        if (settingsFragment != null) {
            // On recreation the replace is skipped so that no second fragment is stacked over the
            // restored one; settingsFragment then holds a new instance that is not the one on
            // screen.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.cyrizo_con_activity_settings_fragment_holder, settingsFragment!!)
                    .commit()
            }
        }
        getAnalytics(applicationContext).flush(null, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val REQUEST_CODE = 0x01
        const val SHOW_OPT_OUT_CELL = "cyrizo_con_show_opt_out_cell"
        const val OPT_OUT_CELL_TITLE = "cyrizo_con_opt_out_cell_title"
        const val OPT_OUT_CELL_MESSAGE = "cyrizo_con_opt_out_cell_message"

        const val RESULT_OPT_OUT = 0x08

        var analytics: Analytics? = null

        /**
         * Creates one Analytics from the first context given and returns that same instance on
         * every later call, whatever context is passed.
         */
        fun getAnalytics(context: Context): Analytics {
            if (analytics == null) {
                analytics = Analytics(context)
            }
            return analytics!!
        }
    }
}
