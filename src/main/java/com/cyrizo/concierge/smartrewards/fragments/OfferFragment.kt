/*
 * Shows one offer. newInstance packs the offer and a user action handler into the fragment's
 * arguments, onCreate unpacks them into fields, and onViewCreated binds the views from the offer.
 * Optional texts and buttons start hidden and are shown only for non-null offer fields, while the
 * banner loads through Glide over a placeholder icon. A primary click tracks fulfillment and sends
 * action code 1 to the handler. A secondary click sends code 2 when its button has an action URL,
 * or else finishes the host activity. Both click paths cast the host activity to CyrizoNavigator.
 */
package com.cyrizo.concierge.smartrewards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.model.Offer

import extensions.onClick
import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

internal class OfferFragment : Fragment() {

    companion object {
        private const val ARG_OFFER = "arg_offer"
        private const val ARG_USER_ACTION_HANDLER = "arg_user_action_handler"

        /**
         * A null offer or handler is stored as null. With a null offer, onViewCreated skips all
         * binding, so every optional view stays hidden and the header keeps its layout text.
         */
        @JvmStatic fun newInstance(
            offer: Offer?,
            userActionHandler: UserActionHandler<Offer>?
        ): OfferFragment {
            val args = Bundle().apply {
                putParcelable(ARG_OFFER, offer)
                putParcelable(ARG_USER_ACTION_HANDLER, userActionHandler)
            }
            return OfferFragment().apply { arguments = args }
        }
    }

    /**
     * Set only from the arguments in onCreate. Each click listener reads this field again when the
     * click happens.
     */
    private var offer: Offer? = null
    /**
     * Created in onViewCreated, and it stays null if no context is attached then. In that case the
     * primary click skips tracking but still calls the handler.
     */
    private var contentAnalytics: ContentAnalytics? = null
    private var userActionHandler: UserActionHandler<Offer>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            offer = arguments.getParcelable(ARG_OFFER)
            userActionHandler =
                arguments.getParcelable(ARG_USER_ACTION_HANDLER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.smartrewards_fragment_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val banner =
            view.findViewById<ImageView>(R.id.smartrewards_fragment_template_offer_banner)
        val header =
            view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_header)
        val title = view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_title)
        val description =
            view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_description)
        val primaryButton =
            view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_primary_btn)
        val secondaryButton =
            view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_secondary_btn)
        val subtitle =
            view.findViewById<TextView>(R.id.smartrewards_fragment_template_offer_subtitle)

        // Hiding everything first lets the offer's non-null fields alone decide what becomes
        // visible. This matters because the layout may show these views by default.
        title.visibility = View.GONE
        description.visibility = View.GONE
        subtitle.visibility = View.GONE
        primaryButton.visibility = View.GONE
        secondaryButton.visibility = View.GONE

        contentAnalytics = context?.let { ContentAnalytics(it) }

        offer?.let { offer ->
            banner.setImageResource(android.R.drawable.ic_menu_gallery)
            offer.banner?.let {
                Glide.with(view.context)
                    .load(it)
                    .apply(RequestOptions()
                        .centerCrop())
                    .into(banner)
            }
            // A null header gives an empty string, so the header never keeps the layout's text
            // once an offer is present.
            header.text = offer.header?.value ?: ""
            offer.title?.let { title.visibility = View.VISIBLE }
            offer.explanation?.let { description.visibility = View.VISIBLE }
            offer.subtitle?.let { subtitle.visibility = View.VISIBLE }
            // These texts are assigned even when null. The views for null values were left hidden
            // above, so nothing empty is shown.
            title.text = offer.title?.value
            description.text = offer.explanation?.value
            subtitle.text = offer.subtitle?.value
            // The primary button appears only when both the button and its action URL exist.
            // Without the URL it stays hidden and gets no listener.
            if (this.offer?.primaryButton?.actionURL == null) {
                primaryButton.visibility = View.GONE
            } else {
                if (offer.primaryButton != null) {
                    offer.primaryButton?.let { primaryBtn ->
                        primaryButton.visibility = View.VISIBLE
                        primaryButton.text = primaryBtn.label?.value ?: ""
                        // The primary color fills the button background, whereas the secondary
                        // button below uses its color only for its text.
                        primaryButton.setBackgroundColor(primaryBtn.color)
                        // Reads the offer at click time and tracks fulfillment before the handler
                        // gets action code 1. The host activity must implement CyrizoNavigator,
                        // or the cast throws.
                        primaryButton.onClick {
                            this@OfferFragment.offer?.let {
                                contentAnalytics?.trackFulfilled(it.content)
                                // 1: primary action
                                userActionHandler?.onUserAction(
                                    1,
                                    it,
                                    activity as CyrizoNavigator
                                )
                            }
                        }
                    }
                }
            }
            // The secondary button is shown whenever it exists, even without an action URL. Its
            // URL is checked only when it is clicked.
            offer.secondaryButton?.let { secondaryButtonObject ->
                secondaryButtonObject.let {
                    secondaryButton.visibility = View.VISIBLE
                    secondaryButton.text = it.label?.value
                    secondaryButton.setTextColor(it.color)
                    secondaryButton.onClick {
                        // The click reaches the handler only if the URL, the offer and the handler
                        // are all non-null. Any missing piece falls through to finish the
                        // activity, which closes the screen instead.
                        if (secondaryButtonObject.actionURL != null) {
                            this@OfferFragment.offer?.let { offer ->
                                userActionHandler?.let { handler ->
                                    // 2: secondary action
                                    handler.onUserAction(
                                        2,
                                        offer,
                                        activity as CyrizoNavigator
                                    )
                                    // Returning here skips the finish below, so after code 2 the
                                    // handler alone decides whether the screen closes.
                                    return@onClick
                                }
                            }
                        }
                        activity?.finish()
                    }
                }
            }
        }
    }
}
