/*
 * Notifications screen that also acts as the CyrizoNavigator for its fragments. onCreate sets the
 * toolbar and opens a NotificationsFragment, built with the push extra when one came in. The
 * navigator methods then start activities, swap fragments in the holder, show dialogs and
 * snackbars, open URLs externally or in DocumentActivity, or finish the screen. Up in the toolbar
 * is handled like Back.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.NotificationsFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Hosts NotificationsFragment and carries out its navigation requests through CyrizoNavigator.
 */
internal class NotificationsActivity : AppCompatActivity(), CyrizoNavigator {


    // from CyrizoNavigator

    override fun openActivity(activity: Class<*>, extras: Bundle) {
        // The bundle's entries become the intent's extras.
        val intent = Intent(this, activity)
        intent.putExtras(extras)
        startActivity(intent)
    }

    override fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // The back stack entry is added before commit, so Back undoes this replace and brings the
        // previous fragment back.
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null)

        fragmentTransaction.replace(
                R.id.cyrizo_con_activity_notifications_fragment_holder,
                fragment
        )
        fragmentTransaction.commit()
    }

    override fun dismiss() {
        this.finish()
    }

    override fun openDialog(content: String, title: String) {
        MaterialDialog.Builder(this).apply {
            this.title(title)
            content(content).positiveText(android.R.string.ok).show()
        }
    }

    override fun openSnackbar(content: String, length: Int) {
        // The snackbar is anchored to the window's content view, and length is passed through as
        // the Snackbar duration.
        Snackbar.make(
                findViewById(android.R.id.content), content, length)
                .show()
    }

    override fun openUrl(url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Invalid URLs return false without trying. A valid one returns true even when no app can
        // open it, in which case the exception is only logged.
        if (URLUtil.isValidUrl(url)) {
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Logger.e("Browser Not Found.")
            }
            return true
        }
        return false

    }

    override fun openUrlInApp(url: String): Boolean {

        // The application context only names DocumentActivity, which opens the address as a URL
        // document. An invalid URL or a null context returns false.
        applicationContext?.let {
            if (URLUtil.isValidUrl(url)) {
                val intent = Intent(it, DocumentActivity::class.java)
                intent.putExtra(DocumentActivity.EXTRA_DOCUMENT_TYPE, DocumentActivity.DOCUMENT_TYPE_URL)
                intent.putExtra(DocumentActivity.EXTRA_DOCUMENT_CLIENT_URL, url)
                startActivity(intent)
                return true
            }
        }

        return false
    }


    // View-related

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_con_activity_notifications)
        setTitle(R.string.cyrizo_con_notifications)
        setSupportActionBar(findViewById<Toolbar>(R.id.notification_activity_toolbar))
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val fragment =
                if (this.intent.hasExtra("cyrizo_con_push_extra")) {
                    // The push is read, removed from the intent so later reads do not see it
                    // again, and passed to the fragment.
                    val push = intent.getParcelableExtra<Push>("cyrizo_con_push_extra")
                    intent.removeExtra("cyrizo_con_push_extra")
                    NotificationsFragment.newInstance(push)

                } else {
                    NotificationsFragment.newInstance()
                }

        // The first fragment is not on the back stack, so Back from it leaves the activity. On
        // recreation the restored fragment is kept.
        if (savedInstanceState == null) openFragment(fragment, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // onBackPressed pops a fragment added with the back stack flag, or leaves the activity
            // from the first fragment.
            android.R.id.home -> {
                // respond to menu item selection
                this.onBackPressed()
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

}
