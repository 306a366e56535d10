/*
 * Shows the details of one action card: its image or video, header, title, description and body.
 * newInstance packs the card and a handler into the arguments bundle, and onCreate unpacks them
 * into fields. The lifecycle runs onCreate before onViewCreated, so the card is ready when
 * onViewCreated fills the views. Plain text goes into text views, while the rich-text description
 * and body are turned into styled HTML for web views. The media view is kept in a field so
 * onDestroy can release its video player.
 */
package com.cyrizo.concierge.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.constants.ViewUtils
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.concierge.R
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.enums.MediaType
import com.cyrizo.concierge.models.ActionCard
import com.cyrizo.concierge.utils.biDiFormattedString
import com.cyrizo.concierge.utils.setStreamLineWebViewStyle
import com.cyrizo.concierge.videoplayer.CyrizoVideoPlayer
import com.cyrizo.concierge.videoplayer.MediaView

/**
 * This Fragment is responsible for showing the details for a specific [ActionCard].
 */
class ActionCardDetailFragment : Fragment() {
    /**
     * A null card leaves the media view with a null image URL, hides the header, description and
     * body, and leaves the title at its layout text.
     */
    private var actionCard: ActionCard? = null
    // to indicate user's intentions
    private var userActionHandler: UserActionHandler<ActionCard>? = null
    // for measuring engagement/interaction
    private var contentAnalytics: ContentAnalytics? = null
    // for showing the card's image or video
    private var mediaView: MediaView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both fields stay null and the views fall back as described for a null
        // card.
        arguments?.apply {
            actionCard = getParcelable(ARG_ACTIONCARD)
            userActionHandler = getParcelable(ARG_USER_ACTION_HANDLER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cyrizo_streamline_action_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null checks skip the release when no media view was ever found.
        mediaView?.videoPlayer?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stored as a field rather than a local so onDestroy can reach its player.
        mediaView = view.findViewById(R.id.cyrizo_streamline_detail_mediaView)

        val header = view.findViewById<TextView>(R.id.cyrizo_streamline_detail_header)
        val title = view.findViewById<TextView>(R.id.cyrizo_streamline_detail_title)
        val body = view.findViewById<WebView>(R.id.cyrizo_streamline_detail_body)
        val description = view.findViewById<WebView>(R.id.cyrizo_streamline_detail_description)

        mediaView?.let {
            // Obtained even for image cards, although only the video branch uses it.
            val mediaFactory = CyrizoVideoPlayer.getInstance(it.context)
            val media = actionCard?.media
            // Media takes priority over the card's plain image. A media type of "image" sets the
            // image URL, and any other value, not only "video", is treated as video.
            if(media != null){
                if (media.mediaType == MediaType.IMAGE.type) {
                    it.imageViewUrl = media.resourceURL?.value
                } else {
                    it.mediaUrl = media.resourceURL?.value
                    it.videoPlayerController = mediaFactory.videoPlayer(media)
                }
            }else{
                // With no media, the view falls back to the card image, which may itself be null.
                it.imageViewUrl = actionCard?.image?.value
            }
        }


        // Setting Header
        val headerValue = actionCard?.header?.value
        // A null or empty header is set to GONE, so it takes no layout space.
        if (headerValue.isNullOrEmpty()) {
            header.visibility = View.GONE
        } else {
            val headerEnForUs = headerValue.biDiFormattedString()
            header.text = headerEnForUs
        }

        // A null title leaves the layout text unchanged, but an empty string is still assigned.
        actionCard?.title?.value?.let {
            val titleEnForUs = it.biDiFormattedString()
            title.text = titleEnForUs
        }

        val descriptionValue = actionCard?.description?.value
        if (descriptionValue.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            // The rich text is converted, bidi-formatted, then wrapped with the description style
            // before it is loaded as HTML.
            val desRTF = Utilities.toRTF(descriptionValue)
            val descriptionEnForUs = desRTF.biDiFormattedString()
            val data = descriptionEnForUs.setStreamLineWebViewStyle(description.context, R.style.Concierge_StreamLined_Detail_Button_Description)
            ViewUtils.configureWebView(description)
            // With a null base URL, the string is loaded directly as UTF-8 HTML.
            description.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
            // The transparent background lets the fragment background show behind the web content.
            description.setBackgroundColor(Color.TRANSPARENT)
            description.isVerticalScrollBarEnabled = false
        }

        val bodyValue = actionCard?.details?.body?.value
        if(bodyValue.isNullOrEmpty()){
            body.visibility = View.GONE
        } else {
            val desRTF = Utilities.toRTF(bodyValue)
            val bodyEnForUs = desRTF.biDiFormattedString()
            // Follows the same pipeline as the description but uses the body style resource.
            val bodyStyle = bodyEnForUs.setStreamLineWebViewStyle(description.context, R.style.Concierge_StreamLined_Detail_Button_Body)
            ViewUtils.configureWebView(body)
            body.loadDataWithBaseURL(null, bodyStyle, "text/html", "UTF-8", null)
            body.setBackgroundColor(Color.TRANSPARENT)
            body.isVerticalScrollBarEnabled = false
        }
    }

    companion object {
        const val ACTION_CARD_DETAILS_TAG = "ActionCardDetailsTag"

        /**
         * The bundle keys are private, so only newInstance writes these arguments and only
         * onCreate reads them.
         */
        private const val ARG_ACTIONCARD = "arg_actioncard"
        private const val ARG_USER_ACTION_HANDLER = "arg_user_action_handler"

        /**
         * Allows for creating a [ActionCardDetailFragment] with required arguments.
         * @param [actionCard] The given [ActionCard] for details, media and image.
         * @param [userActionHandler] The given [UserActionHandler] module that is responsible for handling action URI and user interactions.
         * @return The newly created [ActionCardDetailFragment] instance.
         */
        @JvmStatic
        fun newInstance(
            actionCard: ActionCard?,
            userActionHandler: UserActionHandler<ActionCard>?
        ) = ActionCardDetailFragment().apply {
            // The values are kept as parcelables in the arguments, which survive fragment
            // recreation. Null values are stored and read back as null.
            arguments = Bundle().apply {
                putParcelable(ARG_ACTIONCARD, actionCard)
                putParcelable(ARG_USER_ACTION_HANDLER, userActionHandler)
            }
        }
    }
}
