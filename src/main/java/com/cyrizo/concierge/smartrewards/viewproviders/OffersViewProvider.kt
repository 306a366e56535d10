/*
 * Renders an Offers model as a feed card, showing an empty message, a single offer layout or a
 * horizontally snapping list depending on how many offers it holds. OffersViewProvider inflates
 * the card and passes its analytics and action handler into OffersViewHolder. bindData copies the
 * card's content onto each offer, then either calls configureView on the single layout or builds
 * an OffersRecyclerAdapter whose rows call the same configureView. configureView loads the banner
 * with Glide, fills the three text fields and binds the click to analytics and the action handler.
 */
package com.cyrizo.concierge.smartrewards.viewproviders

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.activities.OfferActivity
import com.cyrizo.concierge.smartrewards.model.Offer
import com.cyrizo.concierge.smartrewards.model.Offers
import com.cyrizo.concierge.smartrewards.useractionhandlers.OfferUserActionHandler
import com.cyrizo.concierge.smartrewards.utils.ViewHelper
import com.cyrizo.concierge.viewholders.CyrizoViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.constants.ViewUtils

/**
 * OffersViewProvider class is responsible for the lifecycle of an offers
 * The view provider is responsible for setting up the ViewHolder for a offers that will display the list of coupons
 *
 */
class OffersViewProvider(private val contentAnalytics: ContentAnalytics?,
                         val userActionHandler: UserActionHandler<Offer>) : CyrizoViewProvider<Offers> {

    override fun getClassType(): Class<Offers> {
        return Offers::class.java
    }

    override fun getContentType(): String {
        return CONTENT_TYPE
    }

    /**
     * The view is inflated with attachToRoot false, so the returned root is the card itself with
     * layout params taken from the parent, and the holder gets this provider's analytics and
     * handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<Offers> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.smartrewards_item_template_offers, parent, false)
        return OffersViewHolder(itemView, contentAnalytics, userActionHandler)
    }

    /**
     * Only a model with exactly one offer opens a screen here; a null list returns early, and zero
     * or several offers leave the push with nothing opened.
     */
    override fun onPushOpened(model: Offers, cyrizoNavigator: CyrizoNavigator) {
        if (null == model.offers)
            return

        if (model.offers.size == 1) {
            val arguments = Bundle()
            arguments.putParcelable("cyrizo_con_extra_offer_details", model.offers?.get(0))
            // putParcelable requires the handler to be Parcelable, so any handler given to this
            // provider must be one for this path to work.
            arguments.putParcelable("cyrizo_con_extra_user_action_handler", userActionHandler)
            cyrizoNavigator.openActivity(OfferActivity::class.java, arguments)
        }
    }

    /**
     * ViewHolder for a offers that will display a number of offers within a horizontal recyclerview
     */
    class OffersViewHolder(val view: View, val contentAnalytics: ContentAnalytics?, val userActionHandler: UserActionHandler<Offer>) : CyrizoViewHolder<Offers>(view) {
        /**
         * These three containers come from the same card layout, and after each bind at most one
         * of them is visible.
         */
        private val recycler: RecyclerView = view.findViewById(R.id.smartrewards_item_template_offers_recyclerView)
        private val single: View = view.findViewById(R.id.smartrewards_item_template_offers_single)
        private val emptyView: View = view.findViewById(R.id.smartrewards_item_template_offers_emptyTxt)

        override fun bindData(data: Offers, cyrizoNavigator: CyrizoNavigator) {
            // All three are hidden first because holders are recycled, so a container left visible
            // by an earlier bind would otherwise still show.
            recycler.visibility = View.GONE
            single.visibility = View.GONE
            emptyView.visibility = View.GONE
            // Each offer takes the card's content so the click tracking in configureView reports
            // engagement against this card's content.
            data.offers.forEach {
                it.content = data.content
            }
            // For example, 0 offers shows the empty text, 1 shows the single layout, and 3 show
            // the recycler with three snapping cards.
            when(data.offers.size){
                0 ->{
                    emptyView.visibility = View.VISIBLE
                }
                1 ->{
                    single.visibility = View.VISIBLE
                    // The holder's whole root view is passed, and findViewById searches its
                    // descendants, so the offer ids resolve inside the single layout.
                    configureView(data.offers[0], view, userActionHandler, cyrizoNavigator, contentAnalytics)
                }
                else -> {
                    recycler.visibility = View.VISIBLE
                    // The layout manager and a new adapter are set on every bind, replacing
                    // whatever the recycled holder had before.
                    recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
                    recycler.adapter = OffersRecyclerAdapter(data.offers, cyrizoNavigator, userActionHandler, contentAnalytics)
                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when an
                    // OnFlingListener is already set, and the previous bind left one here, so it
                    // is cleared before attaching a fresh helper.
                    recycler.onFlingListener = null
                    // The snap helper settles the list on one card after each fling, like paging.
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(recycler)
                }
            }
        }
    }

    /**
     * RecyclerView Adapter for the Offers view holder.
     */
    class OffersRecyclerAdapter(private val offers: List<Offer>, private val cyrizoNavigator: CyrizoNavigator, private val userActionHandler: UserActionHandler<Offer>, private val contentAnalytics: ContentAnalytics?) : RecyclerView.Adapter<OffersRecyclerAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return offers.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rows use the same binder as the single layout, so both show an offer identically.
            configureView(offers[position], holder.view, userActionHandler, cyrizoNavigator, contentAnalytics)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.smartrewards_item_template_offer, parent, false)
            return ViewHolder(view)
        }

        class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            init {
                // The width set here replaces the layout's own width for every row, and
                // layoutParams exist because the row was inflated against the parent.
                view.layoutParams.width = ViewHelper.cardPeekWidth(view.context)
            }
        }
    }

    /**
     * With null analytics the click's trackEngaged call is skipped through the safe call, so this
     * constructor records no engagement.
     */
    @Deprecated(message = "A new constructor has been made available which will allow for analytics support. deprecated in version 3.0.0, will be removed in version 4.0.0", ReplaceWith("OffersViewProvider(applicationContext)"))
    constructor() : this(null, OfferUserActionHandler())
    /**
     * Builds analytics from the context and uses a default OfferUserActionHandler.
     */
    constructor(context: Context) : this(ContentAnalytics(context), OfferUserActionHandler())

    constructor(context: Context, userActionHandler: UserActionHandler<Offer>) : this(ContentAnalytics(context), userActionHandler)

    companion object {
        // Returned by getContentType to identify the content this provider renders.
        const val CONTENT_TYPE = "ctn-cyrizo-offers-card"

        // Logger tag used when a banner image fails to load.
        const val OFFERS_CARD_TAG = "OffersCardTag"

        /**
         * View Configurator. This is a method that will bind data to the views of an offer
         *
         * @param data                 Offer containing the data
         * @param offerView            the view with all the views needed
         * @param userActionHandler    Action Handler associated to the content
         * @param cyrizoNavigator     navigator passed on to the action handler
         * @param contentAnalytics     analytics used to track engagement, if any
         */
        private fun configureView(data: Offer, offerView: View, userActionHandler: UserActionHandler<Offer>, cyrizoNavigator: CyrizoNavigator, contentAnalytics: ContentAnalytics?) {
            // Both the single layout and the row layout come through here, so each has to contain
            // these four ids.
            val bannerView = offerView.findViewById<ImageView>(R.id.smartrewards_item_template_offer_banner)
            val headerView = offerView.findViewById<TextView>(R.id.smartrewards_item_template_offer_header)
            val titleView = offerView.findViewById<TextView>(R.id.smartrewards_item_template_offer_title)
            val subtitleView = offerView.findViewById<TextView>(R.id.smartrewards_item_template_offer_subtitle)

            // A null or empty banner skips loading and clears any pending load. It shows the same
            // gallery icon that a failed load falls back to.
            if (!TextUtils.isEmpty(data.banner)) {
                // The request is keyed to the banner view's context, and centerCrop fills the
                // banner bounds by cropping rather than letterboxing.
                Glide.with(bannerView.context)
                        .load(data.banner)
                        .apply(RequestOptions().centerCrop())
                        .into(object : CustomViewTarget<ImageView, Drawable>(bannerView) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // Only the fixed error string is logged; the errorDrawable and any
                                // failure detail are not recorded.
                                Logger.appendTag(OFFERS_CARD_TAG).e(bannerView.context.getString(R.string.smartrewards_image_error))
                                bannerView.setImageResource(android.R.drawable.ic_menu_gallery)
                            }

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                bannerView.setImageDrawable(resource)
                            }

                            // Nothing is done when the load is cleared, so whatever image is
                            // already in bannerView stays. A new load into bannerView clears
                            // the earlier one, so a recycled view shows only its own offer.
                            override fun onResourceCleared(placeholder: Drawable?) {

                            }
                        })
            } else {
                Glide.with(bannerView.context).clear(bannerView)
                bannerView.setImageResource(android.R.drawable.ic_menu_gallery)
            }
            // Each text field shows the value of its model field, overwriting text left from a
            // recycled row.
            headerView.text = data.header.value
            titleView.text = data.title.value
            subtitleView.text = data.subtitle.value

            // The click covers the whole offer view; it first reports engagement for the content
            // copied in bindData, then calls the handler with action id 0 and this offer.
            ViewUtils.bindClick(offerView) {
                contentAnalytics?.trackEngaged(data.content)
                userActionHandler.onUserAction(0, data, cyrizoNavigator)
            }
        }
    }
}
