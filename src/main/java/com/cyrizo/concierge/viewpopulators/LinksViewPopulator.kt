package com.cyrizo.concierge.viewpopulators

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView

import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.models.Link

import app.constants.ViewUtils

/**
 * Binds a link's text and opens its URL on tap, recording engagement for the parent content.
 */
class LinksViewPopulator(private val contentAnalytics: ContentAnalytics) {
    val TAG: String = "LinkViewPop"

    /**
     * Populate the views with [Link] data
     * @param link Link the [Link] holding the data to be populated
     * @param txtHeading TextView The [TextView] holding the link's heading
     * @param txtBody TextView The [TextView] holding the link's body
     * @param linkView View The [View] to populated
     * @return Void
     */
    fun populate(link: Link, parentContentId: String, txtHeading: TextView, txtBody: TextView, linkView: View) {
        txtHeading.text = if (TextUtils.isEmpty(link.title.getValue())) "" else link.title.getValue()
        txtBody.text = if (TextUtils.isEmpty(link.description.getValue())) "" else link.description.getValue()
        // GONE removes the body's space entirely when there is no description, so the heading
        // stands alone.
        txtBody.visibility = if (TextUtils.isEmpty(link.description.getValue())) View.GONE else View.VISIBLE
        ViewUtils.setClickListener(linkView) {
            // Only engaged is recorded here, and it is recorded before the URL is checked.
            contentAnalytics.trackEngaged(parentContentId)
            val url = link.url
            // Invalid or empty URLs are only logged and no activity starts.
            if (URLUtil.isValidUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                it.context.startActivity(intent)
            } else {
                Logger.appendTag(TAG).e("Invalid url for Link")
            }
        }
    }
}
