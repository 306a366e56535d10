/*
 * Runs the benefits step of the guided opt-in: a pager of benefit pages with dot indicators, a
 * disclaimer with an optional checkbox that gates the next button, and the opt-in call itself.
 * onViewCreated reads the activity-scoped view model's benefitsOptIn settings to build the screen
 * and binds the next button. The button either runs a single-phase optIn with its own callback or
 * fires the concierge's two-phase callback. A two-phase result comes back through
 * onSwitchFragment, which is only registered between onStart and onStop. uiOnButtonClick and
 * uiOnButtonReset bracket the busy state while a result is pending.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.OptedStateChangeListener
import com.cyrizo.concierge.R
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_checkbox
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_disclaimer
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_next
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_title
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_viewPager
import com.cyrizo.concierge.R.id.cyrizo_guided_benefits_viewPager_indicator
import com.cyrizo.concierge.R.id.cyrizo_guided_toolbar_title
import com.cyrizo.concierge.enums.DisplayType
import com.cyrizo.concierge.guidedoptin.presentation.adapter.ViewPagerAdapter
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModel
import com.cyrizo.concierge.utils.isRTL
import com.cyrizo.concierge.utils.setCustomTextColorStyle
import com.cyrizo.concierge.utils.setTextViewHTML
import app.constants.ViewUtils
import java.util.Locale

class BenefitsOptInFragment: Fragment(),
    OptedStateChangeListener {

    companion object {
        @JvmStatic
        fun newInstance(): BenefitsOptInFragment = BenefitsOptInFragment()
    }

    /*
     **************************************************************
     *              Fragment Life Cycle
     **************************************************************
     */
    internal val viewModel: GuidedOptInViewModel by lazy {
        // Scoped to the activity, so this fragment shares one GuidedOptInViewModel with the rest
        // of the guided flow; requireActivity throws if the first access happens while the
        // fragment is detached.
        ViewModelProvider(requireActivity()).get(GuidedOptInViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.cyrizo_fragment_guided_benefits, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so onSwitchFragment results only reach this
        // fragment while it is started and the concierge does not keep hold of a stopped fragment.
        CyrizoConcierge.with(context).registerOptedStateChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        CyrizoConcierge.with(context).unregisterOptedStateChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val concierge = CyrizoConcierge.with(context)

        activity?.findViewById<TextView>(cyrizo_guided_toolbar_title)?.apply {
            text = getString(R.string.cyrizo_guided_benefits_appbar_title)
        }

        // Next starts disabled and follows the checkbox state; the opted-in check and the
        // disclaimerCheckBox setting below may enable it regardless of the checkbox.
        requireView().findViewById<Button>(cyrizo_guided_benefits_next).isEnabled = false
        requireView().findViewById<CheckBox>(cyrizo_guided_benefits_checkbox).visibility = View.VISIBLE
        requireView().findViewById<CheckBox>(cyrizo_guided_benefits_checkbox).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<Button>(cyrizo_guided_benefits_next).isEnabled = isChecked
        }

        // The busy state is shown before either path runs. In the two-phase branch nothing here
        // resets it, so the button stays dimmed and unclickable until onSwitchFragment reports an
        // error.
        ViewUtils.bindClick(requireView().findViewById<Button>(cyrizo_guided_benefits_next)) {
            uiOnButtonClick()
            if (!InternalPreferences.is2PhaseOptIn(context)) {
                concierge.optIn(object: BasicResultCallback {
                    // The UI is restored before the view model is told to move on from this step.
                    override fun onSuccess() {
                        uiOnButtonReset()
                        viewModel.onBenefitsContinueClicked()
                    }
                    // A single-phase failure shows the default title and message, then re-enables
                    // the button so the user can retry.
                    override fun onException(exception: CyrizoException) {
                        showDialog()
                        uiOnButtonReset()
                    }
                })
            } else {
                concierge.optIn2PhaseCallBack.onSuccess()
            }
        }

        // If the user is already opted in locally, the checkbox and disclaimer are hidden and next
        // is enabled at once. A failure of this check is only logged, and the checkbox gate stays
        // in place.
        concierge.isOptedInLocal(object: ObjectResultCallback<Boolean> {
            override fun onSuccess(item: Boolean) {
                if (item) {
                    requireView().findViewById<CheckBox>(cyrizo_guided_benefits_checkbox).visibility = View.GONE
                    requireView().findViewById<TextView>(cyrizo_guided_benefits_disclaimer).visibility = View.GONE
                    requireView().findViewById<Button>(cyrizo_guided_benefits_next).isEnabled = true
                }
            }

            override fun onException(exception: CyrizoException) {
                Logger.appendTag("BenefitsOptIn").d("User has opted in successfully.")
            }
        })

        // When benefitsOptIn is null, the layout keeps its default texts and no pages or
        // indicators are set up.
        viewModel.benefitsOptIn?.let { it ->
            if (!it.disclaimerCheckBox) {
                requireView().findViewById<Button>(cyrizo_guided_benefits_next).isEnabled = true
                requireView().findViewById<CheckBox>(cyrizo_guided_benefits_checkbox).visibility = View.INVISIBLE
                requireView().findViewById<CheckBox>(cyrizo_guided_benefits_checkbox).width = 0
            }
            requireView().findViewById<Button>(cyrizo_guided_benefits_next).text = getString(it.buttonTitle)
            requireView().findViewById<TextView>(cyrizo_guided_benefits_title).text = getString(it.title)

            // The disclaimer string is rendered as HTML through setTextViewHTML, which needs a
            // context; without one, a fixed error text is shown instead.
            context?.let { ctx ->
                requireView().findViewById<TextView>(cyrizo_guided_benefits_disclaimer).setTextViewHTML(
                    getString(it.disclaimer), ctx
                )
            } ?: run {
                requireView().findViewById<TextView>(cyrizo_guided_benefits_disclaimer).text = getString(R.string.cyrizo_guided_disclaimer_error)
            }


            // An empty content list skips the pager and the indicators entirely.
            if (it.content.isNotEmpty()) {
                // Draws the initial dots with page 0 active, before any page-change event has
                // fired.
                addIndicators(0, it.content.size)
                val viewPagerAdapter = ViewPagerAdapter(activity, it.content)
                requireView().findViewById<BenefitsOptInViewPager>(cyrizo_guided_benefits_viewPager)?.apply {
                    adapter = viewPagerAdapter
                    // Keeps every page alive; for example, 4 pages gives a limit of 4, so no page
                    // is destroyed and rebuilt while swiping.
                    offscreenPageLimit = it.content.size
                    measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    addOnPageChangeListener(object:  ViewPager.OnPageChangeListener{
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int)
                        { }

                        // The dots are rebuilt on each page selection, so the active dot always
                        // matches the selected position.
                        override fun onPageSelected(position: Int) {
                            addIndicators(position, it.content.size)
                        }

                        override fun onPageScrollStateChanged(state: Int) { }
                    })

                    val locale = Locale.getDefault()
                    // In right-to-left locales, the whole pager is mirrored around its vertical
                    // axis.
                    if (locale.isRTL()) {
                        rotationY = 180f
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds one bullet per page, then recolors the one at postion as active. For
     * example, size 3 with postion 1 gives three inactive dots with the middle one active. With 0
     * or 1 pages no dots are drawn, and the old ones are not cleared. postion must be below
     * benefitsSize, or the array index fails.
     */
    private fun addIndicators(postion: Int, benefitsSize: Int) {
        if (benefitsSize > 1) {
            val textViewArray = arrayOfNulls<TextView>(benefitsSize)
            val parentViewGroup = requireView().findViewById<LinearLayout>(cyrizo_guided_benefits_viewPager_indicator)
            parentViewGroup.removeAllViews()
            for (index: Int in 0 until benefitsSize) {
                // Each dot is a TextView showing an HTML bullet entity at 35sp, styled as inactive
                // by default.
                textViewArray[index] = TextView(activity?.applicationContext).apply {
                    text = Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_COMPACT)
                    textSize = 35f
                    setTextColor(
                        requireContext().setCustomTextColorStyle(R.style.Concierge_BenefitsOptIn_ViewPager_PageIndicatorInActive)
                    )
                    // Adds the dot to the same indicator container that was cleared above.
                    requireView().findViewById<LinearLayout>(cyrizo_guided_benefits_viewPager_indicator).addView(this)
                }
            }
            if (benefitsSize != 0) {
                // Only the selected dot is switched to the active style, so exactly one dot is
                // highlighted.
                textViewArray[postion]?.apply {
                    setTextColor(
                        requireContext().setCustomTextColorStyle(R.style.Concierge_BenefitsOptIn_ViewPager_PageIndicatorActive)
                    )
                }
            }
        }
    }
    /**
     * Method use to show a dialog if an opt-in error occurs.
     */
    private fun showDialog(
        title: String = getString(R.string.cyrizo_guided_benefits_error_dialog_title),
        msg: String = getString(R.string.cyrizo_guided_benefits_error_dialog_message)
    ) {
        // When the fragment is detached, no dialog is shown and the error goes unreported.
        context?.let {
            MaterialDialog.Builder(it)
                .title(title)
                .content(msg)
                .positiveText(android.R.string.ok)
                .show()
        }
    }
    /**
     * Busy state: the progress bar is shown, the overlay fades toward 0.3 alpha, and the next
     * button is dimmed and made non-clickable so it cannot start a second opt-in while one is
     * pending.
     */
    private fun uiOnButtonClick() {
        val progressBar: ProgressBar? = requireView().findViewById(R.id.benefit_progressBar)
        progressBar?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.benefit_fadeBackground).visibility = View.VISIBLE
        val alphaAnimation: ViewPropertyAnimator = requireView().findViewById<View>(R.id.benefit_fadeBackground).animate()
        alphaAnimation.alpha(0.3f)
        requireView().findViewById<Button>(cyrizo_guided_benefits_next).alpha = .3f
        requireView().findViewById<Button>(cyrizo_guided_benefits_next).isClickable = false
    }

    /**
     * Reverses uiOnButtonClick. It is internal so other code can restore the button. Because it
     * uses requireView, it throws if called after the view is destroyed.
     */
    internal fun uiOnButtonReset() {
        val progressBar: ProgressBar? = requireView().findViewById(R.id.benefit_progressBar)
        progressBar?.visibility = View.GONE
        val alphaAnimation: ViewPropertyAnimator = requireView().findViewById<View>(R.id.benefit_fadeBackground).animate()
        requireView().findViewById<View>(R.id.benefit_fadeBackground).visibility = View.GONE
        alphaAnimation.alpha(1f)
        requireView().findViewById<Button>(cyrizo_guided_benefits_next).alpha = 1f
        requireView().findViewById<Button>(cyrizo_guided_benefits_next).isClickable = true
    }

    /*
     **************************************************************
     *             Opt In -- Event Listeners
     **************************************************************
     */
    override fun onOptedStateChange(optedIn: Boolean) {}

    /**
     * Receives opt-in outcomes from the concierge listener, including two-phase results.
     * SHOW_CONTENT advances the flow like a single-phase success. SHOW_ERROR shows the concierge's
     * optInError text, or the default message when that text is null or blank, and then restores
     * the button. Any other value, including null, is only logged.
     */
    override fun onSwitchFragment(displayType: DisplayType?) {
        when(displayType) {
            DisplayType.SHOW_CONTENT -> {
                Logger.appendTag("BenefitsOptIn").d("User has opted in successfully.")
                viewModel.onBenefitsContinueClicked()
            }
            DisplayType.SHOW_ERROR -> {
                Logger.appendTag("BenefitsOptIn").d("User has opted in fail.")
                context?.let { context ->
                    CyrizoConcierge.with(context).optInError.isNullOrBlank().let {
                        if (it) {
                            showDialog()
                        } else {
                            showDialog(msg = CyrizoConcierge.with(context).optInError)
                        }

                    }
                }
                // The button is reset even when no context was available to show the dialog.
                uiOnButtonReset()
            }
            else -> {
                Logger.appendTag("BenefitsOptIn").d("User has opted in displayType $displayType")
            }
        }
    }
}
