/*
 * Shows a terms, privacy or plain URL document. onCreate sets the toolbar title text view from the
 * document type extra. onCreateSingleContentActivity picks the matching url and text and wraps
 * them in a DocumentFragment; terms and privacy come from the concierge configuration, and the URL
 * type comes from the client URL extra. Both methods read the type the same way, so they must stay
 * in step when a type is added.
 */
package com.cyrizo.concierge.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.fragments.DocumentFragment

/**
 * An [Activity] that handles displaying Terms of Service, Privacy Policy, or any URL for that matter.
 * Its view is based off [DocumentFragment].
 */
internal class DocumentActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_DOCUMENT_TYPE = "cyrizo_con_extra_document_type"
        const val EXTRA_DOCUMENT_CLIENT_URL = "cyrizo_con_document_client_url"
        const val DOCUMENT_TYPE_TOS = "cyrizo_con_document_type_terms_of_service"
        const val DOCUMENT_TYPE_PRIVACY_POLICY = "cyrizo_con_document_type_privacy_policy"
        const val DOCUMENT_TYPE_URL = "cyrizo_con_document_type_url"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cyrizo_con_activity_document)
        setSupportActionBar(findViewById<Toolbar>(R.id.document_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The action bar's own title is blanked, and the visible title is the separate text view
        // set below.
        supportActionBar?.setTitle("")

        // With extras present but no type, this gives the privacy policy. With no extras at all it
        // gives "", so the title is blank.
        val type = intent.extras?.getString(
            EXTRA_DOCUMENT_TYPE,
            DOCUMENT_TYPE_PRIVACY_POLICY
        ) ?: ""

        when (type) {
            DOCUMENT_TYPE_PRIVACY_POLICY -> findViewById<TextView>(R.id.document_activity_toolbar_title).text =
                resources.getString(R.string.cyrizo_con_settings_privacy_policy)
            DOCUMENT_TYPE_TOS -> findViewById<TextView>(R.id.document_activity_toolbar_title).text =
                resources.getString(R.string.cyrizo_con_settings_terms_of_service)
            else -> findViewById<TextView>(R.id.document_activity_toolbar_title).text = ""
        }
    }


    override fun onCreateSingleContentActivity(intent: Intent): Fragment {
        // For example, an intent with no extras yields "" and falls to the else branch, which logs
        // and throws CyrizoException. A URL type with no client URL extra passes "" and a null
        // text.
        val type = intent.extras?.getString(
            EXTRA_DOCUMENT_TYPE,
            DOCUMENT_TYPE_PRIVACY_POLICY
        ) ?: ""

        return when (type) {
            DOCUMENT_TYPE_TOS -> {
                val url = CyrizoConcierge.with(this).configuration.tncUrl
                val text = CyrizoConcierge.with(this).configuration.tncText

                DocumentFragment.newInstance(url, text)
            }
            DOCUMENT_TYPE_PRIVACY_POLICY -> {
                val url = CyrizoConcierge.with(this).configuration.privacyPolicyUrl
                val text = CyrizoConcierge.with(this).configuration.privacyPolicyText

                DocumentFragment.newInstance(url, text)
            }
            DOCUMENT_TYPE_URL -> {
                val url = intent.extras?.getString(EXTRA_DOCUMENT_CLIENT_URL) ?: ""
                DocumentFragment.newInstance(url, null)
            }
            else -> {
                val exception = CyrizoException("Invalid document type found")
                Logger.exception("DocumentActivity.onCreateSingleContentActivity", exception)
                throw exception
            }
        }
    }
}
