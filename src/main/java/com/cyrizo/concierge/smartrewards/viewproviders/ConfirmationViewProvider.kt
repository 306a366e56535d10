/*
 * Supplies the card view for Confirmation content items. The provider inflates the reward template
 * layout and hands it, with an optional ContentAnalytics, to a view holder that fills the text
 * fields, loads the icon and background images through Glide and wires the primary button. Each
 * bind first resets visibility and alpha and clears any Glide target left from an earlier bind, so
 * a reused holder starts from a known state. Tracking calls only run when the provider was built
 * with a ContentAnalytics instance.
 */
package com.cyrizo.concierge.smartrewards.viewproviders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.model.Confirmation
import com.cyrizo.concierge.smartrewards.views.RoundedCornerBorderButton
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.bumptech.glide.request.transition.Transition
import app.constants.ViewUtils

class ConfirmationViewProvider(private var contentAnalytics: ContentAnalytics?) : CyrizoViewProvider<Confirmation> {

    /**
     * Builds a ContentAnalytics from the given context, so button taps on cards from this provider
     * are tracked.
     */
    constructor(context: Context) : this(ContentAnalytics(context))

    @Deprecated(
        message = "A new constructor has been made available which will allow for analytics support. Deprecated in version 3.0.0, will be removed in version 4.0.0",
        replaceWith = ReplaceWith("ConfirmationViewProvider(applicationContext)")
    )
    /**
     * Passes null analytics, so the holder's safe calls skip the engaged and fulfilled tracking.
     */
    constructor() : this(null as ContentAnalytics?)

    companion object {
        const val CONFIRMATION_CARD_TAG: String = "ConfirmationCardTag"
    }

    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<Confirmation> {
        // With attachToRoot set to false, the view takes its layout params from the parent but is
        // returned unattached, leaving the caller to add it.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.smartrewards_item_template_reward,
                parent, false
            )
        return ConfirmationViewHolder(view, contentAnalytics)
    }

    override fun getClassType(): Class<Confirmation> {
        return Confirmation::class.java
    }

    override fun onPushOpened(model: Confirmation, cyrizoNavigator: CyrizoNavigator) {
        //Do nothing
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-reward-confirmation-card"
    }

    /**
     * Looks up all child views once in init, then refills them on every bindData call, so bindData
     * must overwrite or reset every field it touches.
     */
    class ConfirmationViewHolder(val view: View, val contentAnalytics: ContentAnalytics?): CyrizoViewHolder<Confirmation>(view) {
        private val headerView: TextView
        private val titleView: TextView
        private val descriptionView: TextView
        private val iconView: ImageView
        private val ctaContainerView: View
        private val resultStatusView: TextView
        private val resultButton: RoundedCornerBorderButton
        private val backgroundView: ImageView
        private val gradientView: View
        /**
         * Holds the pending icon load so the next bind can cancel it. It stays null until the
         * first icon URL is bound.
         */
        private var iconTarget: CustomTarget<Drawable>? = null
        private var backgroundTarget: CustomTarget<Drawable>? = null

        init {
            headerView = view.findViewById(R.id.smartrewards_item_template_reward_header)
            titleView = view.findViewById(R.id.smartrewards_item_template_reward_title)
            descriptionView = view.findViewById(R.id.smartrewards_item_template_reward_description)
            iconView = view.findViewById(R.id.smartrewards_item_template_reward_icon)
            ctaContainerView = view.findViewById(R.id.smartrewards_item_template_reward_cta_container)
            resultStatusView = view.findViewById(R.id.smartrewards_item_template_reward_result_status)
            resultButton =
                view.findViewById(R.id.smartrewards_item_template_reward_result_btn)
            backgroundView = view.findViewById(R.id.smartrewards_item_template_reward_background_image)
            gradientView = view.findViewById(R.id.smartrewards_item_template_reward_gradient)
        }

        override fun bindData(data: Confirmation, cyrizoNavigator: CyrizoNavigator) {
            // Apply backgroundColors, background gradient if available
            if (data.backgroundColor != null) {
                // When a gradient drawable is also present, the step below replaces this plain
                // color because it runs afterwards.
                gradientView.setBackgroundColor(data.getBackgroundColor())
            }
            data.gradientDrawable?.let {
                gradientView.background = it
            }

            // Missing values become empty strings, so a reused holder never shows text left from a
            // previous model.
            headerView.text = data.header?.value ?: ""
            titleView.text = data.title?.value ?: ""
            descriptionView.text = data.explanation?.value ?: ""
            resultStatusView.text = data.rewardStatus ?: ""

            // Cancels the earlier icon load before starting a new one. Otherwise a slow load for
            // an older model could still land in this ImageView.
            iconTarget?.let { Glide.with(iconView.context).clear(it) }
            iconView.visibility = View.GONE
            iconView.setImageDrawable(null)
            if (!data.icon.isNullOrEmpty()) {
                // The icon stays hidden until onResourceReady shows it. On failure it stays
                // hidden, so the card never shows an empty icon slot.
                iconView.visibility = View.GONE

                // Attempt to download the image if possible
                iconTarget = Glide.with(iconView.context).load(data.icon).into(object: CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.appendTag(CONFIRMATION_CARD_TAG).e(iconView.context.getString(R.string.smartrewards_image_error))
                        iconView.visibility = View.GONE
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageDrawable(resource)
                    }
                })
            }

            // This card type never shows the CTA container.
            ctaContainerView.visibility = View.GONE
            with(gradientView) {
                // Full opacity is the default while no background image has loaded.
                // onResourceReady lowers it to 0.6 so the image shows through the gradient.
                this.alpha = 1.0f
            }
            backgroundView.visibility = View.GONE

            // Cancels a pending background load from the previous bind, for the same reason as the
            // icon target.
            backgroundTarget?.let { Glide.with(iconView.context).clear(it) }
            if (!data.backgroundImage.isNullOrEmpty()) {
                // Attempt to download the image if possible
                backgroundTarget = Glide.with(iconView.context).load(data.backgroundImage)
                    .apply(RequestOptions().centerCrop()).into(object: CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // Restores full gradient opacity and hides the image view, matching the
                        // state set before the load started.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Logger.appendTag(CONFIRMATION_CARD_TAG).e(iconView.context.getString(R.string.smartrewards_image_error))
                            with(gradientView) {
                                this.alpha = 1.0f
                            }
                            backgroundView.visibility = View.GONE
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            backgroundView.visibility = View.VISIBLE
                            with(gradientView) {
                                this.alpha = 0.6f
                            }
                            backgroundView.setImageDrawable(resource)
                        }
                    })
            }

            // INVISIBLE keeps the button's layout space when no button is configured, unlike GONE,
            // which removes it.
            resultButton.visibility = View.INVISIBLE
            // The button becomes visible only when both primaryButton and its label are non-null.
            data.primaryButton?.let { btn ->
                btn.label?.let { label ->
                    resultButton.visibility = View.VISIBLE
                    resultButton.setText(label.value)
                    resultButton.setColor(btn.color)

                    // Set onClick behaviour depending on actionType
                    ViewUtils.setOnClickListener(resultButton) {
                        // Every tap records engaged and then fulfilled, whatever the action type
                        // is.
                        contentAnalytics?.trackEngaged(data.content)
                        contentAnalytics?.trackFulfilled(data.content)

                        // Only the "URL" action type navigates. A null type maps to the empty
                        // string, and any unmatched value does nothing beyond the analytics calls.
                        when (data.primaryButton.actionType ?: "") {
                            "URL" -> cyrizoNavigator.openUrl(data.primaryButton.action)
                        }
                    }
                }
            }
        }
    }
}
