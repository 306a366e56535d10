/*
 * Renders an action card (optional media, header, title, HTML description and up to two buttons)
 * into a recyclable list item, and opens a detail screen when the card arrives from a push. The
 * provider only inflates the item layout and hands its analytics objects, action handler and
 * optional content layout to each ActionCardViewHolder. Every bind runs the companion's
 * configureView, which resets the item, inflates or reuses the button content stub, fills it from
 * the ActionCard, and wires button clicks to the user action handler and to content, experience or
 * push analytics. Views are found by id and may be absent, so each step is null-tolerant.
 */
package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.activities.ActionCardDetailActivity
import com.cyrizo.concierge.enums.MediaType
import com.cyrizo.concierge.models.ActionCard
import com.cyrizo.concierge.utils.biDiFormattedString
import com.cyrizo.concierge.utils.setStreamLineWebViewStyle
import com.cyrizo.concierge.videoplayer.CyrizoVideoPlayer
import com.cyrizo.concierge.videoplayer.MediaAnalyticsData
import com.cyrizo.concierge.videoplayer.MediaView
import com.cyrizo.concierge.viewactionhandlers.ActionCardUserActionHandler
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import app.constants.ViewUtils

/**
 * View provider registered for CONTENT_TYPE cards; a contentLayoutId of -1 keeps the stub's own
 * layout resource.
 */
class ActionCardViewProvider(
    private val contentAnalytics: ContentAnalytics?,
    private val experienceContentAnalytics: ExperienceContentAnalytics?,
    private val pushContentAnalytics: PushContentAnalytics?,
    private val userActionHandler: UserActionHandler<ActionCard>,
    private val contentLayoutId: Int = -1
) : CyrizoViewProvider<ActionCard> {

    companion object {
        const val ACTION_CARD_TAG = "ActionCardTag"
        const val CONTENT_TYPE = "concierge-card-buttons"
        const val componentType = "buttons"
        const val componentID_btn1 = "btn1"
        const val componentID_btn2 = "btn2"

        /**
         * Binds one card onto an item view; it runs on every bind, including recycled views, so
         * each branch must set or clear every view it touches rather than relying on the previous
         * state.
         */
        private fun configureView(
            data: ActionCard,
            actionCardView: View,
            userActionHandler: UserActionHandler<ActionCard>,
            cyrizoNavigator: CyrizoNavigator,
            contentAnalytics: ContentAnalytics?,
            experienceContentAnalytics: ExperienceContentAnalytics?,
            pushContentAnalytics: PushContentAnalytics?,
            contentLayoutId: Int,
        ) {
            // Once the stub has been inflated it is replaced in the hierarchy, so on a rebind this
            // lookup can return null; the inflated content is then reached through the view tag
            // set below.
            val mViewStub: ViewStub? =
                actionCardView.findViewById(R.id.cyrizo_streamline_button_content)
            val mEmptyTextView: View =
                actionCardView.findViewById(R.id.cyrizo_streamline_button_emptyTxt)

            // Hide the stub, any previously inflated content and the empty text first, so a card
            // bound earlier in this view cannot leave its content showing.
            mViewStub?.visibility = View.GONE
            (actionCardView.getTag(R.id.cyrizo_streamline_button_content) as? View)?.visibility =
                View.GONE
            mEmptyTextView.visibility = View.GONE

            // A card without a title is shown as the empty state only; none of the content below
            // is bound.
            if (data.title?.value == null) {
                mEmptyTextView.visibility = View.VISIBLE
            } else {
                // The layout resource must be swapped before the stub is made visible, because
                // that visibility change is what inflates it.
                if (contentLayoutId != -1) {
                    mViewStub?.layoutResource = contentLayoutId
                }

                // The listener is registered before the visibility change so the inflated view is
                // stored as a tag on the item on first inflation, letting later binds show or hide
                // it without the stub.
                mViewStub?.setOnInflateListener { _, inflated ->
                    actionCardView.setTag(R.id.cyrizo_streamline_button_content, inflated)
                }
                mViewStub?.visibility = View.VISIBLE
                (actionCardView.getTag(R.id.cyrizo_streamline_button_content) as? View)?.visibility =
                    View.VISIBLE

                val mHeader: TextView? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_header)
                val mTitle: TextView? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_title)
                val mDescription: WebView? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_description)
                val mPrimaryButton: Button? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_primary_action)
                val mSecondaryButton: Button? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_secondary_button)
                val mMediaView: MediaView? =
                    actionCardView.findViewById(R.id.cyrizo_streamline_button_mediaView)

                // The player comes from CyrizoVideoPlayer.getInstance with the item's context, and
                // a controller for this card's media is taken from it.
                val context = actionCardView.context
                val mVideoPlayer = CyrizoVideoPlayer.getInstance(context)
                val media = data.media
                if (media != null) {
                    // Image media clears any controller left from a previous video card before
                    // setting the image URL; any other media type is treated as video.
                    if (media.mediaType == MediaType.IMAGE.type) {
                        mMediaView?.videoPlayerController = null
                        mMediaView?.imageViewUrl = media.resourceURL?.value
                    } else {
                        mMediaView?.mediaUrl = media.resourceURL?.value
                        mMediaView?.videoPlayerController = mVideoPlayer.videoPlayer(media)
                        // Media analytics are attached only when the card has an experience id,
                        // labelled "Empty_Label" when the media has no label.
                        data.content.experienceId?.let {
                            mMediaView?.mediaAnalyticsData =
                                MediaAnalyticsData(
                                    data.content.id,
                                    it,
                                    "videobtn",
                                    media.label?.value ?: "Empty_Label",
                                    "video"
                                )
                            mMediaView?.experienceContentAnalytics = experienceContentAnalytics
                        }
                    }
                } else {
                    // Without media, the player and media URL are cleared and the card's plain
                    // image, possibly null, is shown instead.
                    mMediaView?.videoPlayerController = null
                    mMediaView?.mediaUrl = null
                    mMediaView?.imageViewUrl = data.image?.value
                }

                mHeader?.let {
                    val headerVal = data.header?.value
                    // Null and empty headers are both hidden.
                    if (headerVal.isNullOrEmpty()) it.visibility = View.GONE
                    else {
                        it.text = headerVal.biDiFormattedString()
                        it.visibility = View.VISIBLE
                    }
                }
                // A title is always present here, because the empty-state check above returned
                // early for a null title.
                mTitle?.let { title ->
                    data.title?.value?.let { title.text = it.biDiFormattedString() }
                }

                mDescription?.run {
                    val descriptionVal = data.description?.value
                    // A null or empty description hides the WebView; otherwise the text goes
                    // through toRTF, then bidi formatting, then the button description style
                    // before being loaded as HTML with no base URL.
                    if (descriptionVal.isNullOrEmpty()) visibility = View.GONE
                    else {
                        visibility = View.VISIBLE
                        val description =
                            Utilities.toRTF(descriptionVal).biDiFormattedString()
                        // The button template applies its own style to the WebView
                        val streamLineDescriptionWebViewData =
                            description.setStreamLineWebViewStyle(
                                this.context,
                                R.style.Concierge_StreamLined_Button_Description
                            )
                        ViewUtils.prepareWebView(this)
                        loadDataWithBaseURL(
                            null,
                            streamLineDescriptionWebViewData,
                            "text/html",
                            "UTF-8",
                            null
                        )
                        // set transparent
                        setBackgroundColor(0x00000000)
                        // The WebView is not meant to scroll inside the card.
                        isVerticalScrollBarEnabled = false
                    }
                }

                val numberOfButton = data.buttons?.list?.size
                // The button count picks visibility: 0 hides both, 1 shows only the primary, 2
                // shows both. A null list (size null) or more than two buttons falls to the else
                // branch and hides both.
                when (numberOfButton) {
                    0 -> {
                        mPrimaryButton?.visibility = View.GONE
                        mSecondaryButton?.visibility = View.GONE
                    }
                    1 -> {
                        mPrimaryButton?.apply {
                            visibility = View.VISIBLE
                            // A missing button text becomes an empty label through orEmpty rather
                            // than the text "null".
                            text = data.buttons?.list?.get(0)?.text?.value?.toString().orEmpty().biDiFormattedString()
                        }
                        mSecondaryButton?.visibility = View.GONE
                    }
                    2 -> {
                        mPrimaryButton?.apply {
                            visibility = View.VISIBLE
                            text =
                                data.buttons?.list?.get(0)?.text?.value?.toString().orEmpty().biDiFormattedString()
                        }
                        mSecondaryButton?.apply {
                            visibility = View.VISIBLE
                            text = data.buttons?.list?.get(1)?.text?.value?.toString().orEmpty().biDiFormattedString()
                        }
                    }
                    else -> {
                        mPrimaryButton?.visibility = View.GONE
                        mSecondaryButton?.visibility = View.GONE
                    }
                }

                // The listener is attached whenever the button view exists, even when hidden, and
                // passes index 0 to the handler before pausing any playing video.
                if (mPrimaryButton != null) {
                    ViewUtils.setClickListener(mPrimaryButton) {
                        userActionHandler.onUserAction(0, data, cyrizoNavigator)
                        mMediaView?.videoPlayer?.pause()
                        // The size check guards get(0); with no buttons only the handler call and
                        // pause run, and no analytics are sent.
                        if (data.buttons?.list?.size?.let { it >= 1 } == true) {
                            val textValue =
                                data.buttons?.list?.get(0)?.text?.value?.toString().orEmpty().replace(".", "")
                            // Dots are stripped from the button text because the id is
                            // dot-separated; for content id "c1" and text "Buy now." this gives
                            // "c1.btn1.Buy now.buttons".
                            val analyticsID = "${data.content.id}.$componentID_btn1.${textValue}.$componentType"
                            contentAnalytics?.trackComponentEngaged(analyticsID)
                            contentAnalytics?.trackEngaged(data.content)

                            val experienceID = data.content.experienceId
                            // The experience id, when present, goes between content id and button
                            // id, for example "c1.e9.btn1.Buy now.buttons".
                            experienceID?.let {
                                val experienceIDAnalytics = "${data.content.id}.${experienceID}.$componentID_btn1.$textValue.$componentType"
                                experienceContentAnalytics?.trackComponentEngaged(
                                    experienceIDAnalytics
                                )
                            } ?: run {
                                val pushRequestID = data.content.pushRequestId
                                if (pushRequestID != null) {
                                    val pushRequestIDAnalytics = "${data.content.id}.${pushRequestID}.$componentID_btn1.$textValue.$componentType"
                                    pushContentAnalytics?.trackComponentEngaged(
                                        pushRequestIDAnalytics
                                    )
                                }
                            }
                        }
                    }
                }

                // Same flow as the primary button, with index 1, "btn2" in the ids and a size of
                // at least two required before get(1).
                if (mSecondaryButton != null) {
                    ViewUtils.setClickListener(mSecondaryButton) {
                        userActionHandler.onUserAction(1, data, cyrizoNavigator)
                        mMediaView?.videoPlayer?.pause()
                        if (data.buttons?.list?.size?.let { it >= 2 } == true) {
                            val textValue =
                                data.buttons?.list?.get(1)?.text?.value?.toString().orEmpty().replace(".", "")
                            val analyticsID = "${data.content.id}.$componentID_btn2.${textValue}.$componentType"
                            contentAnalytics?.trackComponentEngaged(analyticsID)
                            contentAnalytics?.trackEngaged(data.content)

                            val experienceID = data.content.experienceId
                            experienceID?.let {
                                val experienceIDAnalytics = "${data.content.id}.${experienceID}.$componentID_btn2.$textValue.$componentType"
                                experienceContentAnalytics?.trackComponentEngaged(
                                    experienceIDAnalytics
                                )
                            } ?: run {
                                val pushRequestID = data.content.pushRequestId
                                if (pushRequestID != null) {
                                    val pushRequestIDAnalytics = "${data.content.id}.${pushRequestID}.$componentID_btn2.$textValue.$componentType"
                                    pushContentAnalytics?.trackComponentEngaged(
                                        pushRequestIDAnalytics
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each secondary constructor builds all three analytics objects from the context; handler and
     * content layout fall back to ActionCardUserActionHandler and -1 when not given.
     */
    constructor(context: Context) : this(
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        ActionCardUserActionHandler(),
        -1
    )

    constructor(context: Context, userActionHandler: UserActionHandler<ActionCard>) : this(
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        userActionHandler,
        -1
    )

    constructor(context: Context, contentLayoutId: Int) : this(
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        ActionCardUserActionHandler(),
        contentLayoutId
    )

    constructor(
        context: Context,
        userActionHandler: UserActionHandler<ActionCard>,
        contentLayoutId: Int
    ) : this(
        ContentAnalytics(context),
        ExperienceContentAnalytics(context),
        PushContentAnalytics(context),
        userActionHandler,
        contentLayoutId
    )

    /**
     * The item is inflated without attaching to the parent, as a RecyclerView-style holder
     * requires, and the holder receives this provider's dependencies so every bind uses them.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<ActionCard> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cyrizo_streamline_item_button, parent, false)
        return ActionCardViewHolder(
            view,
            contentAnalytics,
            experienceContentAnalytics,
            pushContentAnalytics,
            userActionHandler,
            contentLayoutId
        )
    }

    /**
     * The card and the handler are passed to ActionCardDetailActivity as parcelables in the
     * bundle; putParcelable accepts the handler only because its type is a Parcelable.
     */
    override fun onPushOpened(model: ActionCard, cyrizoNavigator: CyrizoNavigator) {
        val bundle = Bundle()
        bundle.putParcelable("cyrizo_con_extra_actioncard_details", model)
        bundle.putParcelable("cyrizo_con_extra_user_action_handler", userActionHandler)
        cyrizoNavigator.openActivity(ActionCardDetailActivity::class.java, bundle)
    }

    /**
     * Lets callers map incoming content to the ActionCard model class.
     */
    override fun getClassType(): Class<ActionCard> {
        return ActionCard::class.java
    }

    override fun getContentType() = CONTENT_TYPE

    /**
     * Holds the dependencies for one item and forwards every bind to configureView, so holders
     * keep no per-card state of their own.
     */
    class ActionCardViewHolder(
        val view: View,
        val contentAnalytics: ContentAnalytics?,
        val experienceContentAnalytics: ExperienceContentAnalytics?,
        val pushContentAnalytics: PushContentAnalytics?,
        private val userActionHandler: UserActionHandler<ActionCard>,
        private val contentLayoutId: Int = -1
    ) : CyrizoViewHolder<ActionCard>(view) {
        override fun bindData(data: ActionCard, cyrizoNavigator: CyrizoNavigator) {
            configureView(
                data,
                view,
                userActionHandler,
                cyrizoNavigator,
                contentAnalytics,
                experienceContentAnalytics,
                pushContentAnalytics,
                contentLayoutId
            )
        }
    }
}
