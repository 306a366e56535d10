/*
 * Shows an opt-in card in a content feed and records whether the user accepted or declined it. The
 * provider inflates the card layout, and each view holder binds an OptIn model to text views, a
 * Glide-loaded icon, an optional background image and up to two buttons. A button press switches
 * the card to a result state and shows a Snackbar with an undo action. The Snackbar's callback
 * saves the choice through InternalPreferences only when the Snackbar is dismissed other than by
 * undo. Each bind reads that saved state back, so a recycled card shows the stored outcome.
 */
package com.cyrizo.concierge.smartrewards.viewproviders

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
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
import com.cyrizo.concierge.smartrewards.InternalPreferences
import com.cyrizo.concierge.smartrewards.R
import com.cyrizo.concierge.smartrewards.model.OptIn
import com.cyrizo.concierge.smartrewards.model.OptInInteraction
import com.cyrizo.concierge.smartrewards.views.RoundedCornerBorderButton
import com.cyrizo.concierge.viewholders.CyrizoViewHolder
import com.google.android.material.snackbar.Snackbar
import com.bumptech.glide.request.transition.Transition
import app.constants.ViewUtils

/**
 * Holders get the provider's analytics instance, which may be null; every call on it in the holder
 * goes through a safe call, so a null instance just skips click-time tracking.
 */
class OptInViewProvider(private val contentAnalytics: ContentAnalytics?) : CyrizoViewProvider<OptIn> {

    companion object {
        const val OPTIN_CARD_TAG = "OptInCardTag"
    }

    override fun getContentType() = "ctn-cyrizo-optin-card"

    override fun getClassType(): Class<OptIn> = OptIn::class.java

    /**
     * Builds its own ContentAnalytics from the given context so clicks on the card are tracked.
     */
    constructor(context: Context) : this(ContentAnalytics(context))

    @Deprecated(
        "A new constructor has been made available which will allow for analytics support. deprecated in version 3.0.0, will be removed in version 4.0.0",
        ReplaceWith("OptInViewProvider(applicationContext)"),
        DeprecationLevel.WARNING
    )
    /**
     * With no analytics, click-time tracking is skipped, but SnackbarButtonCallback still creates
     * its own ContentAnalytics when it persists an accepted choice.
     */
    constructor() : this(null)

    override fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<OptIn> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.smartrewards_item_template_optinview, parent, false)
        return OptInViewHolder(view, contentAnalytics)
    }

    /**
     * Opening a push for this content type takes no action.
     */
    override fun onPushOpened(model: OptIn, cyrizoNavigator: CyrizoNavigator) {}

    class OptInViewHolder(val view: View, val contentAnalytics: ContentAnalytics?) : CyrizoViewHolder<OptIn>(view) {

        private val headerView = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_header)
        private val titleView = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_title)
        private val descriptionView = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_description)
        private val iconView = view.findViewById<ImageView>(R.id.smartrewards_item_template_optinview_icon)
        private val secondaryBtn = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_secondary_btn)
        private val primaryBtn = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_primary_btn)
        private val resultContainerView = view.findViewById<View>(R.id.smartrewards_item_template_optinview_result_container)
        private val resultStatusTextView = view.findViewById<TextView>(R.id.smartrewards_item_template_optinview_result_status)
        private val resultBtn = view.findViewById<RoundedCornerBorderButton>(R.id.smartrewards_item_template_optinview_result_btn)
        private val gradientView: View = view.findViewById(R.id.smartrewards_item_template_optinview_gradient)
        private val backgroundView: ImageView = view.findViewById(R.id.smartrewards_item_template_optinview_background_image)
        private val ctaContainerView: View = view.findViewById(R.id.smartrewards_item_template_optinview_cta_container)
        /**
         * The Snackbar is anchored to the first child of the activity's content root. This needs
         * the item view's context to be an Activity, or the cast throws when the holder is built.
         */
        private val contentView: View = (view.context as Activity).findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        /**
         * Glide targets are kept per holder so the next bind can clear the previous request before
         * starting a new one on the same views.
         */
        private var iconTarget: CustomTarget<Drawable>? = null
        private var backgroundTarget: CustomTarget<Drawable>? = null

        /**
         * NOT_ENGAGED shows the call-to-action buttons. Any other value hides them and shows the
         * result text: the pending string for ENGAGED_ACCEPTED and the reject string for every
         * other value.
         */
        private fun changeStatus(engaged: OptInInteraction) {
            if (engaged == OptInInteraction.NOT_ENGAGED) {
                resultContainerView.visibility = View.GONE
                ctaContainerView.visibility = View.VISIBLE
            } else {
                resultContainerView.visibility = View.VISIBLE
                ctaContainerView.visibility = View.GONE
                resultStatusTextView.text = if (engaged == OptInInteraction.ENGAGED_ACCEPTED) {
                    view.context.getString(R.string.smartrewards_item_template_optinview_pending)
                } else view.context.getString(R.string.smartrewards_item_template_optinview_reject)
            }
        }

        /**
         * Bind resets every view the previous binding may have changed before applying the new
         * model, because holders are reused.
         */
        override fun bindData(data: OptIn, cyrizoNavigator: CyrizoNavigator) {
            resultBtn.visibility = View.GONE
            data.backgroundColor?.let {
                gradientView.setBackgroundColor(it)
            }
            // If both a colour and a gradient drawable are set, the drawable is applied second and
            // replaces the colour.
            data.gradientDrawable?.let { gradientView.background = it }
            headerView.text = data.header.value
            titleView.text = data.title.value
            descriptionView.text = data.explanation.value
            // The icon stays hidden until its load succeeds, so a failed or slow load never shows
            // a stale image.
            iconView.visibility = View.GONE
            iconTarget?.let { Glide.with(iconView.context).clear(it) }
            iconTarget = Glide.with(iconView.context).load(data.icon).into(object : CustomTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger.appendTag(OPTIN_CARD_TAG)
                            .e(iconView.context.getString(R.string.smartrewards_image_error))
                    iconView.visibility = View.GONE
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // Resets the gradient opacity and hides the background before deciding whether to load
            // a new background image.
            gradientView.alpha = 1F
            backgroundTarget?.let { Glide.with(iconView.context).clear(it) }
            backgroundTarget = null
            backgroundView.visibility = View.GONE
            val content = data.content
            // Restores the saved engagement state, so a card the user already answered opens in
            // its result state.
            changeStatus(InternalPreferences.isContentEngaged(view.context, content.id))
            // A null or empty background URL skips the load entirely, leaving the plain gradient
            // at full opacity.
            data.backgroundImage?.takeIf { it.isNotEmpty() }?.also {
                backgroundTarget = Glide.with(iconView.context).load(data.backgroundImage).apply(RequestOptions().centerCrop()).into(object : CustomTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.appendTag(OPTIN_CARD_TAG)
                                .e(iconView.context.getString(R.string.smartrewards_image_error))
                        gradientView.alpha = 1F
                        backgroundView.visibility = View.GONE
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        backgroundView.visibility = View.VISIBLE
                        // Drops the gradient to 0.6 opacity so the loaded background image shows
                        // through beneath it.
                        gradientView.alpha = 0.6F
                        backgroundView.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
            // INVISIBLE, not GONE, keeps the button's space in the layout when the model has no
            // label for it.
            primaryBtn.visibility = View.INVISIBLE
            if (data.primaryButton.label != null) {
                primaryBtn.visibility = View.VISIBLE
                primaryBtn.text = data.primaryButton.label.value
                primaryBtn.setBackgroundColor(data.primaryButton.color)
                // Engaged and fulfilled are tracked at once on click, but the choice is saved only
                // later by the callback. The default callback settings save ENGAGED_ACCEPTED and
                // track engagement a second time by content id.
                ViewUtils.setOnClick(primaryBtn) {
                    val content = data.content
                    contentAnalytics?.trackEngaged(content)
                    contentAnalytics?.trackFulfilled(content)
                    changeStatus(OptInInteraction.ENGAGED_ACCEPTED)
                    Snackbar.make(contentView, data.primaryButton.label.value, Snackbar.LENGTH_SHORT)
                            .apply {
                                setAction(R.string.smartrewards_undo) {
                                    // Undo only resets the view. The callback sees
                                    // DISMISS_EVENT_ACTION and then stores nothing.
                                    changeStatus(OptInInteraction.NOT_ENGAGED)
                                }
                                addCallback(SnackbarButtonCallback(data.content.id))
                            }.show()
                }
            }
            secondaryBtn.visibility = View.INVISIBLE
            if (data.secondaryButton.label != null) {
                secondaryBtn.visibility = View.VISIBLE
                secondaryBtn.text = data.secondaryButton.label.value
                // Declining tracks only engagement at click time. Its callback saves
                // ENGAGED_DECLINED and sends no further analytics.
                ViewUtils.setOnClick(secondaryBtn) {
                    val content = data.content
                    contentAnalytics?.trackEngaged(content)
                    changeStatus(OptInInteraction.ENGAGED_DECLINED)
                    Snackbar.make(contentView, data.secondaryButton.label.value, Snackbar.LENGTH_SHORT)
                            .apply {
                                setAction(R.string.smartrewards_undo) { changeStatus(OptInInteraction.NOT_ENGAGED) }
                                addCallback(SnackbarButtonCallback(data.content.id, track = false, affirmAction = false))
                            }.show()
                }
            }
        }
    }

    /**
     * track decides whether dismissal sends analytics. affirmAction picks between the accepted and
     * declined values that get stored.
     */
    class SnackbarButtonCallback(
            private val contentId: String,
            private val track: Boolean = true,
            private val affirmAction: Boolean = true) : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            // Detaches itself so this Snackbar fires the dismissal handling only once.
            snackbar?.removeCallback(this)
            // Dismissal through the undo action leaves the content unengaged
            if (event != DISMISS_EVENT_ACTION && snackbar != null) {
                // For example, a dismissal by timeout after the secondary button (affirmAction
                // false) stores ENGAGED_DECLINED for contentId.
                val number = if (affirmAction) OptInInteraction.ENGAGED_ACCEPTED else OptInInteraction.ENGAGED_DECLINED
                InternalPreferences.engageContent(snackbar.context, contentId, number)
                if (track) {
                    // A fresh ContentAnalytics is built from the Snackbar's context, so tracking
                    // here does not depend on the provider's possibly null instance.
                    val analytics = ContentAnalytics(snackbar.context)
                    analytics.trackEngaged(contentId)
                    // The flush is posted 500 ms later on the current thread's looper rather than
                    // run right after trackEngaged.
                    Handler().postDelayed({
                        analytics.flush(null, true)
                    }, 500)
                }
            }
        }
    }
}
