/*
 * Shows the opt-in screen: the view model supplies the body and title, and the footer becomes
 * bold, tappable links that open the terms of service or privacy policy in DocumentActivity. The
 * view model is created in onCreate and cleared in onDestroy, so every view callback reaches it
 * through a safe call. A checkbox sends clicks to the view model, and its checkboxState LiveData
 * sets both the checked mark and whether continue is enabled. Continue either hands off to a
 * two-phase flow or observes the view model's opt-in result, with a progress bar until it arrives
 * and an error dialog on failure. A decline menu item reports the decline and goes back.
 */
package com.cyrizo.concierge.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R
import com.cyrizo.concierge.activities.DocumentActivity
import com.cyrizo.concierge.viewmodels.OptInViewModel
import com.cyrizo.concierge.viewmodels.OptInViewModelFactory

import app.constants.ViewUtils

/**
 * Log tag used when reporting a successful opt-in.
 */
const val TAG_OPTIN = "OpInFragment"

/**
*   This class represents the Opt-In/Continue screen
*/
class OptInFragment : Fragment() {

    /**
     * Nullable so onDestroy can drop it. It is set in onCreate, which runs before onCreateView and
     * onViewCreated read it.
     */
    internal var viewModel: OptInViewModel ?= null

    companion object {
        /** This method is instantiates the [OptInFragment] */
        fun newInstance(): OptInFragment {
            return OptInFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle ?) {
        super.onCreate(savedInstanceState)

        val optInViewModelFactory = OptInViewModelFactory(requireContext())

        viewModel = ViewModelProvider(this, optInViewModelFactory)[OptInViewModel::class.java]
        // Locks the host activity to portrait once this fragment is created.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only reveals the decline item if the host's menu already contains it. Nothing is
        // inflated here.
        if (menu.findItem(R.id.declineOptin) != null) {
            menu.findItem(R.id.declineOptin)?.isVisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup ?,
        savedInstanceState: Bundle ?
    ): View ?{
        return inflater.inflate(R.layout.cyrizo_con_fragment_opt_in, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Decline notifies the view model first, then leaves through the activity's back handling.
        // Any other item returns false so other handlers can take it.
        if (item.itemId == R.id.declineOptin) {
            viewModel?.declinedOptIn()
            activity?.onBackPressed()

            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.opt_in_text_body).text =
            viewModel?.optInText

        requireView().findViewById<TextView>(R.id.opt_in_text_title).text =
            viewModel?.optInTitle

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        viewModel?.footerSpan?.observe(viewLifecycleOwner) {
            if(it != null) {
                // The bold span runs from the terms start to the policy end, so both links and any
                // text between them are bold. For example, with terms at 10..30 and policy at
                // 35..49, chars 10..49 are bold. The ends are exclusive, and the indices must lie
                // within it.text or setSpan throws.
                val spanTitleTXT = SpannableStringBuilder(it.text)
                spanTitleTXT.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.tncStartIndex,
                    it.privacyPolicyEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTitleTXT.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(context, DocumentActivity::class.java)
                            .putExtra(
                                "cyrizo_con_extra_document_type",
                                "cyrizo_con_document_type_terms_of_service"
                            )

                        startActivity(intent)
                    }

                    // Drops the default link underline and sets the colour by parsing the
                    // cyrizo_blue string resource, which must hold a colour that Color.parseColor
                    // accepts.
                    override fun updateDrawState(opt_inDrawFooterEstate: TextPaint) {
                        super.updateDrawState(opt_inDrawFooterEstate)
                        opt_inDrawFooterEstate.isUnderlineText = false
                        opt_inDrawFooterEstate.color = Color.parseColor(getString(R.string.cyrizo_blue))
                    }
                }, it.tncStartIndex, it.tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spanTitleTXT.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(context, DocumentActivity::class.java)
                            .putExtra(
                                "cyrizo_con_extra_document_type",
                                "cyrizo_con_document_type_privacy_policy"
                            )

                        startActivity(intent)
                    }

                    override fun updateDrawState(opt_inDrawFooterEstate: TextPaint) {
                        super.updateDrawState(opt_inDrawFooterEstate)
                        opt_inDrawFooterEstate.isUnderlineText = false
                        opt_inDrawFooterEstate.color = Color.parseColor(getString(R.string.cyrizo_blue))
                    }
                }, it.privacyPolicyStartIndex, it.privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.text_footer).text = spanTitleTXT
                // LinkMovementMethod makes the clickable spans respond to taps, and the
                // transparent highlight hides the press background.
                requireView().findViewById<TextView>(R.id.text_footer).movementMethod = LinkMovementMethod.getInstance()
                requireView().findViewById<TextView>(R.id.text_footer).highlightColor = Color.TRANSPARENT
            }
        }

        // The click only notifies the view model. The checked mark shown comes back through
        // checkboxState below.
        ViewUtils.bindClick(requireView().findViewById<CheckBox>(R.id.checkbox_optin)) {
            viewModel?.checkboxSelected()
        }

        viewModel?.checkboxState?.observe(viewLifecycleOwner) {
            // A null state counts as unchecked, so continue stays disabled until the view model
            // emits true.
            requireView().findViewById<CheckBox>(R.id.checkbox_optin).isChecked = it ?: false
            requireView().findViewById<Button>(R.id.btn_continue).isEnabled = it ?: false
        }

        ViewUtils.bindClick(requireView().findViewById<Button>(R.id.btn_continue)) {

            // Clears the opt-out confirmation flag before opting in. This runs only while the
            // activity and its fragment manager are present.
            activity?.supportFragmentManager?.let { InternalPreferences.setOptOutConfirmationAdded(context, false) }

            requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            // In two-phase mode the progress bar is hidden again at once and the view model takes
            // over. Otherwise it stays visible until the opt-in LiveData emits.
            if (InternalPreferences.is2PhaseOptIn(context)) {
                requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                viewModel?.optInInitiated()
            } else {
                viewModel?.optIn()?.observe(viewLifecycleOwner) {
                    // A null result counts as a failure and shows the error dialog. The dialog is
                    // skipped if the fragment no longer has a context, but the progress bar is
                    // still hidden.
                    if(it != null && it.success)
                        Logger.appendTag(TAG_OPTIN).d("User has opted in successfully.")
                    else {
                        context?.let { ctx ->
                            MaterialDialog.Builder(ctx)
                                .title(R.string.cyrizo_con_error)
                                .content(getString(R.string.cyrizo_con_opt_in_error_message))
                                .positiveText(android.R.string.ok).show()
                        }
                    }
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                }
            }
            // Hides this fragment's menu items, including decline, after continue is pressed, in
            // either branch.
            setMenuVisibility(false)
        }
    }
}
