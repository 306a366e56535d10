/*
 * Renders a card of benefits. The provider inflates a container layout, and its view holder picks
 * one of three states from how many benefits the model holds. With none, an empty message shows.
 * With one, the shared configureView routine fills the container directly. With two or more, a
 * horizontal RecyclerView with page snapping shows one inflated item per benefit, each filled by
 * configureView. Before any binding, the card's content is copied onto every benefit so that
 * button clicks can report it to analytics.
 */
package com.cyrizo.concierge.smartrewards.viewproviders

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.request.target.CustomViewTarget
import app.constants.ViewUtils
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.UserActionHandler
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.model.Benefit
import com.cyrizo.concierge.smartrewards.model.Benefits
import com.cyrizo.concierge.smartrewards.useractionhandlers.BenefitUserActionHandler
import com.cyrizo.concierge.smartrewards.utils.ViewHelper
import com.cyrizo.concierge.smartrewards.views.RoundedCornerBorderButton
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import kotlin.ReplaceWith

/**
 * contentAnalytics may be null, and then clicks still reach userActionHandler but nothing is
 * tracked.
 */
class BenefitsViewProvider(
    private val contentAnalytics: ContentAnalytics?,
    val userActionHandler: UserActionHandler<Benefit>
): CyrizoViewProvider<Benefits> {
    companion object {
        const val BENEFITS_CARD_TAG = "BenefitsCardTag"

        /**
         * Used both for the single-benefit state and by the adapter. It sets or hides the header,
         * button and image on every call, which matters because recycled item views would
         * otherwise keep the previous benefit's state.
         */
        private fun configureView(
            data: Benefit,
            benefitView: View,
            contentAnalytics: ContentAnalytics?,
            cyrizoNavigator: CyrizoNavigator,
            userActionHandler: UserActionHandler<Benefit>
        ) {
            // Ids are looked up under whatever view is passed in, so in the single state they must
            // be found within the container layout itself, or the non-null declarations fail.
            val gradientBackground: View = benefitView.findViewById(R.id.smartrewards_benefit_gradient)
            val header: TextView = benefitView.findViewById(R.id.smartrewards_benefit_header)
            val title: TextView = benefitView.findViewById(R.id.smartrewards_benefit_title)
            val description: TextView = benefitView.findViewById(R.id.smartrewards_benefit_description)
            val source: TextView = benefitView.findViewById(R.id.smartrewards_benefit_source)
            val img: ImageView = benefitView.findViewById(R.id.smartrewards_benefit_sourceImg)
            val button: RoundedCornerBorderButton = benefitView.findViewById(R.id.smartrewards_benefit_primaryBtn)

            // Setting the gradient background
            gradientBackground.background = data.gradientDrawable

            // Applying header text
            if (!TextUtils.isEmpty(data.header)) {
                header.visibility = View.VISIBLE
                header.text = data.header
            } else {
                header.visibility = View.GONE
            }

            // Applying title text
            title.text = data.title.value

            // Applying description text
            description.text = data.explanation.value

            // Setting up button state
            button.visibility = View.INVISIBLE

            // If we have a label, then we show the button.
            data.primaryButton?.let {
                // The button stays INVISIBLE, keeping its layout space unlike GONE, unless a label
                // with non-empty text and a non-empty action URL both exist. For example, a label
                // "Redeem" with an empty actionURL leaves it hidden.
                if (it.label == null || TextUtils.isEmpty(it.label!!.value) || TextUtils.isEmpty(data.primaryButton!!.actionURL)) return@let

                // Applying button text, color and setting the click logic
                button.visibility = View.VISIBLE
                button.setText(data.primaryButton!!.label!!.value)
                button.setColor(data.primaryButton!!.color)
                // Each bind installs a new listener capturing this benefit, so a recycled view's
                // button acts on the benefit now shown. Index 0 is passed whatever the benefit's
                // position in the carousel.
                ViewUtils.setClickListener(button) {
                    userActionHandler.onUserAction(0, data, cyrizoNavigator)
                    // Engaged is tracked before fulfilled, both with the content copied in
                    // bindData.
                    contentAnalytics?.trackEngaged(data.content)
                    contentAnalytics?.trackFulfilled(data.content)
                }
            }

            // Applying source text
            source.text = data.source

            // Applying image
            if (!TextUtils.isEmpty(data.sourceImage)) {
                // The image stays hidden until Glide delivers it, so nothing shows while loading.
                // On failure an error is logged under BENEFITS_CARD_TAG and the image stays
                // hidden.
                img.visibility = View.GONE
                Glide.with(img.context)
                    .load(data.sourceImage)
                    .into(object : CustomViewTarget<ImageView, Drawable>(img) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Logger.appendTag(BENEFITS_CARD_TAG).e(img.context.getString(R.string.smartrewards_image_error))
                            img.visibility = View.GONE
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            img.visibility = View.VISIBLE
                            img.setImageDrawable(resource)
                        }

                        // No action is needed here, since visibility is managed by the other
                        // callbacks and by the next bind.
                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            } else {
                // With no image URL, any pending load on this view is cleared, so a late result
                // for an earlier benefit cannot make the image visible on a reused view.
                Glide.with(img.context).clear(img)
                img.visibility = View.GONE
            }
        }
    }

    class BenefitsViewHolder(
        val view: View,
        val contentAnalytics: ContentAnalytics?,
        val userActionHandler: UserActionHandler<Benefit>
    ): CyrizoViewHolder<Benefits>(view) {

        private val recycler: RecyclerView = view.findViewById(R.id.smartrewards_item_template_benefits_recyclerView)
        private val single: View = view.findViewById(R.id.smartrewards_item_template_benefits_single)
        private val emptyView: View = view.findViewById(R.id.smartrewards_item_template_benefits_emptyTxt)

        override fun bindData(data: Benefits, cyrizoNavigator: CyrizoNavigator) {
            // This mutates the passed model. It must run before configureView or the adapter, so
            // the click analytics see the content.
            data.benefits.forEach { it.content = data.content }
            // Setup visibility
            recycler.visibility = View.GONE
            single.visibility = View.GONE
            emptyView.visibility = View.GONE
            // All three containers are hidden first, then exactly one is shown: size 0 shows the
            // empty text, size 1 shows the single layout, and size 3, for example, shows the
            // carousel.
            when (data.benefits.size) {
                0 -> {
                    emptyView.visibility = View.VISIBLE
                }
                1 -> {
                    single.visibility = View.VISIBLE
                    configureView(
                        data.benefits[0],
                        view,
                        contentAnalytics,
                        cyrizoNavigator,
                        userActionHandler)
                }
                else -> {
                    recycler.visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind, replacing those
                    // from any earlier bind.
                    recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
                    recycler.adapter = BenefitRecyclerAdapter(data.benefits,
                        contentAnalytics,
                        cyrizoNavigator,
                        userActionHandler)
                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an
                    // OnFlingListener is already set, which a previous bind's snap helper leaves
                    // behind. Clearing it first lets the holder be rebound.
                    recycler.onFlingListener = null
                    PagerSnapHelper().attachToRecyclerView(recycler)
                }
            }
        }
    }

    class BenefitRecyclerAdapter(
        val benefits: List<Benefit>,
        val contentAnalytics: ContentAnalytics?,
        val cyrizoNavigator: CyrizoNavigator,
        val userActionHandler: UserActionHandler<Benefit>
    ): RecyclerView.Adapter<BenefitRecyclerAdapter.ViewHolder>() {
        class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
            init {
                // layoutParams is non-null here because onCreateViewHolder inflates with the
                // parent supplied. The inflated width is replaced by ViewHelper.cardPeekWidth.
                view.layoutParams.width = ViewHelper.cardPeekWidth(view.context)
            }
        }

        override fun getItemCount(): Int = benefits.size

        /**
         * Every item uses the navigator captured when this adapter was built in bindData.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            configureView(
                benefits[position],
                holder.view,
                contentAnalytics,
                cyrizoNavigator,
                userActionHandler)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder = ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.smartrewards_item_template_benefit, parent, false))
    }

    /**
     * Try-best recommended constructor. This will enable content analytics support.
     */
    constructor(context: Context) : this(ContentAnalytics(context), BenefitUserActionHandler())

    /**
     * Recommended constructor. This will enable content analytics support.
     */
    constructor(context: Context, userActionHandler: UserActionHandler<Benefit>) : this(ContentAnalytics(context), userActionHandler)

    /**
     * With no Context, no ContentAnalytics is created, so clicks run the default handler without
     * tracking.
     */
    @Deprecated(message = "A new constructor has been made available which will allow for analytics support. deprecated in version 3.0.0, will be removed in version 4.0.0", replaceWith = ReplaceWith("BenefitsViewProvider(applicationContext)"))
    constructor() : this(null, BenefitUserActionHandler())

    /**
     * Holders get this provider's analytics and handler, while the navigator is supplied on each
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<Benefits> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.smartrewards_item_template_benefits, parent, false)
        return BenefitsViewHolder(
            view,
            contentAnalytics,
            userActionHandler)
    }

    override fun getClassType(): Class<Benefits> {
        return Benefits::class.java
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-benefits-card"
    }

    /**
     * Opening a push for this card type does nothing.
     */
    override fun onPushOpened(model: Benefits, cyrizoNavigator: CyrizoNavigator) {
        // Do nothing.
    }
}
