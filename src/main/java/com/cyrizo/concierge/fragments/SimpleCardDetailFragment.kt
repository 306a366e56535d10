/*
 * Displays one SimpleCard as a detail page: media at the top, then an optional header, a title,
 * and a description and body rendered as styled HTML in WebViews. newInstance packs the card and a
 * user action handler into Parcelable arguments, and onCreate restores them. onViewCreated fills
 * each view from the card and hides any section whose text is null or empty. The media view is
 * kept in a field so onDestroy can release its video player.
 */
package com.cyrizo.concierge.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.constants.ViewUtils
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.concierge.R
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.enums.MediaType
import com.cyrizo.concierge.models.SimpleCard
import com.cyrizo.concierge.utils.biDiFormattedString
import com.cyrizo.concierge.utils.setStreamLineWebViewStyle
import com.cyrizo.concierge.videoplayer.CyrizoVideoPlayer
import com.cyrizo.concierge.videoplayer.MediaView
import kotlin.jvm.JvmStatic

/**
 * The [SimpleCardDetailFragment] is a detail page for users to view [SimpleCard] content items.
 */
class SimpleCardDetailFragment : Fragment() {

    /**
     * Null when there are no arguments or no card under the key; then the sections below are
     * hidden or left empty.
     */
    private var simpleCard: SimpleCard? = null
    private var contentAnalytics: ContentAnalytics? = null
    private var userActionHandler: UserActionHandler<SimpleCard>? = null

    /**
     * Kept beyond onViewCreated so onDestroy can reach the player it holds.
     */
    private var mediaView: MediaView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            simpleCard = it.getParcelable(
                ARG_SIMPLECARD
            )
            userActionHandler = it.getParcelable(
                ARG_USER_ACTION_HANDLER
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cyrizo_streamline_link_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player when the fragment is destroyed; this does nothing if no media
        // view was found or no player was set.
        mediaView?.videoPlayer?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaView = view.findViewById(R.id.cyrizo_streamline_detail_mediaView)
        val headerView: TextView = view.findViewById(R.id.cyrizo_streamline_detail_header)
        val titleView: TextView = view.findViewById(R.id.cyrizo_streamline_detail_title)
        val bodyView: WebView = view.findViewById(R.id.cyrizo_streamline_detail_body)
        val descriptionView: WebView = view.findViewById(R.id.cyrizo_streamline_detail_description)

        // The block runs only when the layout contains the media view.
        with(mediaView) {
            this?.let {
                val instance = CyrizoVideoPlayer.getInstance(it.context)

                simpleCard?.media?.let { media ->
                    if (media.mediaType == MediaType.IMAGE.type) {
                        it.imageViewUrl = media.resourceURL?.value
                    } else {
                        it.mediaUrl = media.resourceURL?.value
                        it.videoPlayerController = instance.videoPlayer(media)
                    }
                } ?: run {
                    it.imageViewUrl = simpleCard?.image?.value
                }
            }
        }
        val header = simpleCard?.header?.value
        // A null or "" header hides the header view; any other text is bidi-formatted before
        // display.
        if(header.isNullOrEmpty()) {
            headerView.visibility = View.GONE
        } else {
            headerView.text = biDiFormattedString(header)
        }
        // The title has no hide branch, so a null title leaves whatever text the layout defines.
        simpleCard?.title?.value?.let {
            titleView.text = biDiFormattedString(it)
        }

        val description = simpleCard?.description?.value
        if(description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            // The description passes through Utilities.toRTF, then bidi formatting, then the
            // description style, giving an HTML string that is loaded with a null base URL.
            val rtf = Utilities.toRTF(description)
            val bidiString= biDiFormattedString(rtf)
            val styledDescription = bidiString.setStreamLineWebViewStyle(
                descriptionView.context, R.style.Concierge_StreamLined_Detail_Link_Description)
            ViewUtils.prepare(descriptionView)
            descriptionView.loadDataWithBaseURL(null, styledDescription, "text/html", "UTF-8", null)
            // A transparent background lets the page background show through, and the scrollbar is
            // turned off.
            descriptionView.setBackgroundColor(Color.TRANSPARENT)
            descriptionView.isVerticalScrollBarEnabled = false
        }

        // The body follows the same pipeline as the description, but with the body style and its
        // own WebView.
        val body = simpleCard?.details?.body?.value
        if(body.isNullOrEmpty()) {
            bodyView.visibility = View.GONE
        } else {
            val rtf = Utilities.toRTF(body)
            val bidiString= biDiFormattedString(rtf)
            val styledDescription = bidiString.setStreamLineWebViewStyle(
                descriptionView.context, R.style.Concierge_StreamLined_Detail_Link_Body)
            ViewUtils.prepare(bodyView)
            bodyView.loadDataWithBaseURL(null, styledDescription, "text/html", "UTF-8", null)
            bodyView.setBackgroundColor(Color.TRANSPARENT)
            bodyView.isVerticalScrollBarEnabled = false
        }
    }

    companion object {
        const val SIMPLE_CARD_DETAILS_TAG = "SimpleCardDetailsTag"
        private const val ARG_USER_ACTION_HANDLER = "arg_user_action_handler"
        private const val ARG_SIMPLECARD = "arg_simplecard"
        /**
         * Lets Java callers invoke this as a static method on the class.
         */
        @JvmStatic
        fun newInstance(simpleCard: SimpleCard?,
                        userActionHandler: UserActionHandler<SimpleCard>?) = SimpleCardDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SIMPLECARD, simpleCard)
                putParcelable(ARG_USER_ACTION_HANDLER, userActionHandler)
            }
        }
    }
}
