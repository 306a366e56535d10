package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import app.constants.ViewUtils
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.activities.SimpleCardDetailActivity
import com.cyrizo.concierge.enums.MediaType
import com.cyrizo.concierge.models.SimpleCard
import com.cyrizo.concierge.utils.biDiFormattedString
import com.cyrizo.concierge.utils.setStreamLineWebViewStyle
import com.cyrizo.concierge.videoplayer.CyrizoVideoPlayer
import com.cyrizo.concierge.videoplayer.MediaView
import com.cyrizo.concierge.viewactionhandlers.SimpleCardUserActionHandler
import com.cyrizo.concierge.viewholders.CyrizoViewHolder

/**
 * Provides the view holder and detail navigation for simple cards: media, header, title,
 * description and one link. A tap on the link goes to the user action handler as
 * [SimpleCardUserActionHandler.LINK_CLICKED].
 */
class SimpleCardViewProvider(
    private val contentAnalytics: ContentAnalytics?,
    private val userActionHandler: UserActionHandler<SimpleCard>
) : CyrizoViewProvider<SimpleCard> {

    companion object {
        const val CONTENT_TYPE = "concierge-card-link"
    }

    constructor(context: Context) : this(ContentAnalytics(context), SimpleCardUserActionHandler())

    constructor(context: Context, userActionHandler: UserActionHandler<SimpleCard>) :
            this(ContentAnalytics(context), userActionHandler)

    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<SimpleCard> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cyrizo_streamline_item_link, parent, false)
        return SimpleCardViewHolder(view, contentAnalytics, userActionHandler)
    }

    /**
     * Opening from a push goes straight to the detail activity, with the card and the handler as
     * extras under the keys the activity reads.
     */
    override fun onPushOpened(model: SimpleCard, cyrizoNavigator: CyrizoNavigator) {
        val bundle = Bundle()
        bundle.putParcelable(SimpleCardDetailActivity.EXTRA_SIMPLECARD_DETAILS, model)
        bundle.putParcelable(SimpleCardDetailActivity.EXTRA_USER_ACTION_HANDLER, userActionHandler)
        cyrizoNavigator.openActivity(SimpleCardDetailActivity::class.java, bundle)
    }

    override fun getClassType(): Class<SimpleCard> = SimpleCard::class.java

    override fun getContentType() = CONTENT_TYPE

    class SimpleCardViewHolder(
        val view: View,
        private val contentAnalytics: ContentAnalytics?,
        private val userActionHandler: UserActionHandler<SimpleCard>
    ) : CyrizoViewHolder<SimpleCard>(view) {

        override fun bindData(data: SimpleCard, cyrizoNavigator: CyrizoNavigator) {
            val mediaView: MediaView? = view.findViewById(R.id.cyrizo_streamline_link_mediaView)
            val headerView: TextView = view.findViewById(R.id.cyrizo_streamline_link_header)
            val titleView: TextView = view.findViewById(R.id.cyrizo_streamline_link_title)
            val descriptionView: WebView = view.findViewById(R.id.cyrizo_streamline_link_description)
            val linkButton: Button = view.findViewById(R.id.cyrizo_streamline_link_action)

            mediaView?.let {
                val media = data.media
                if (media != null) {
                    if (media.mediaType == MediaType.IMAGE.type) {
                        it.videoPlayerController = null
                        it.imageViewUrl = media.resourceURL?.value
                    } else {
                        it.mediaUrl = media.resourceURL?.value
                        it.videoPlayerController = CyrizoVideoPlayer.getInstance(it.context).videoPlayer(media)
                    }
                } else {
                    it.videoPlayerController = null
                    it.mediaUrl = null
                    it.imageViewUrl = data.image?.value
                }
            }

            val header = data.header?.value
            if (header.isNullOrEmpty()) {
                headerView.visibility = View.GONE
            } else {
                headerView.text = header.biDiFormattedString()
                headerView.visibility = View.VISIBLE
            }
            titleView.text = data.title?.value?.biDiFormattedString() ?: ""

            val description = data.description?.value
            if (description.isNullOrEmpty()) {
                descriptionView.visibility = View.GONE
            } else {
                descriptionView.visibility = View.VISIBLE
                val styled = Utilities.toRTF(description).biDiFormattedString()
                    .setStreamLineWebViewStyle(descriptionView.context, R.style.Concierge_StreamLined_Detail_Link_Description)
                ViewUtils.prepareWebView(descriptionView)
                descriptionView.loadDataWithBaseURL(null, styled, "text/html", "UTF-8", null)
                descriptionView.setBackgroundColor(Color.TRANSPARENT)
                descriptionView.isVerticalScrollBarEnabled = false
            }

            val link = data.link
            if (link == null) {
                linkButton.visibility = View.GONE
            } else {
                linkButton.visibility = View.VISIBLE
                linkButton.text = link.text?.value?.biDiFormattedString() ?: ""
                ViewUtils.setClickListener(linkButton) {
                    mediaView?.videoPlayer?.pause()
                    contentAnalytics?.trackEngaged(data.content)
                    userActionHandler.onUserAction(SimpleCardUserActionHandler.LINK_CLICKED, data, cyrizoNavigator)
                }
            }
        }
    }
}
