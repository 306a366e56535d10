package com.cyrizo.concierge.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.google.android.material.snackbar.Snackbar

/**
 * Abstract class which should be used by an [AppCompatActivity] to directly create and add
 * a [Fragment] inside an activity that has the layout [R.layout.cyrizo_con_activity_single_content_holder]
 * which contains a [Fragment] to fill the whole screen.
 */
abstract class SingleFragmentActivity : AppCompatActivity(), CyrizoNavigator {

    /**
     * [CyrizoNavigator.dismiss]
     */
    override fun dismiss() {
        // Going through back press pops any back-stack entries from openFragment before the
        // activity finishes.
        this.onBackPressed()
    }

    /**
     * Called when this a [SingleFragmentActivity] is created, responsible for creating the
     * fragment and the view by using onCreateSingleContentActivity to create the [Fragment].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_con_activity_single_content_holder)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Called on every creation, so its title and view model are set up again. Only on first
        // creation is the fragment opened; on recreation the restored fragment is kept. The first
        // fragment is not put on the back stack, so back finishes the activity.
        val fragment = onCreateSingleContentActivity(this.intent)
        if (savedInstanceState == null) {
            openFragment(fragment, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        this.supportFragmentManager.beginTransaction()
            .apply {
                // addToBackStack records the whole transaction, so calling it before replace still
                // makes the replace undoable.
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }
            .replace(R.id.cyrizo_con_fragment_holder, fragment)
            .commit()
    }

    override fun openDialog(content: String, title: String) {
        MaterialDialog.Builder(this)
            .apply {
                this.title(title)
            }
            .content(content)
            .positiveText(android.R.string.ok)
            .show()
    }

    override fun openSnackbar(content: String, length: Int) {
        // Anchored to the window's content view, so no layout id is needed.
        Snackbar.make(findViewById(android.R.id.content), content, length).show()
    }

    override fun openUrl(url: String): Boolean {
        val purl = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, purl)
        return if (URLUtil.isValidUrl(url)) {
            try {
                // With no app to handle ACTION_VIEW this throws. The error is logged and true is
                // still returned, so true means only that the URL was valid.
                startActivity(intent)
            } catch (e: Exception) {
                Logger.e("Browser Not Found.")
            }
            true
        } else {
            Logger.e("SingleFragmentActivity: Unable to show url $url, make sure it has http:// prefixed.")
            false
        }
    }

    override fun openUrlInApp(url: String): Boolean {
        // Returns false without starting anything if there is no application context or the URL is
        // invalid.
        return if (this.applicationContext != null) {
            return if (URLUtil.isValidUrl(url)) {
                val docIntent = Intent(this.applicationContext, DocumentActivity::class.java)
                // These extra keys and values must match what DocumentActivity reads.
                docIntent.putExtra(
                    "cyrizo_con_extra_document_type",
                    "cyrizo_con_document_type_url"
                )
                docIntent.putExtra(
                    "cyrizo_con_document_client_url",
                    url
                )

                startActivity(docIntent)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun openActivity(activity: Class<*>, extras: Bundle) {
        val intent = Intent(this@SingleFragmentActivity, activity)
        // All entries of extras are copied into the intent.
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Called when this activity is created, then creates, initializes and returns
     * the [Fragment] to set into the view, [R.layout.cyrizo_con_activity_single_content_holder]
     * @param intent created [Intent] which was created in [SingleFragmentActivity] onCreate.
     * @return the [Fragment] to add.
     */
    abstract fun onCreateSingleContentActivity(intent: Intent): Fragment
}
