/*
 * Shows the opt-out step of the guided flow, filling the title, the confirm and cancel labels and
 * an info list from the view model's conciergeOptOut content, which the activity shares with the
 * other steps. Confirm marks the user as opted out in InternalPreferences at once, shows a
 * progress overlay and observes the result of viewModel.optOut(). Success hands control back to
 * the view model. Failure restores the preference and shows an error dialog. Cancel goes straight
 * to the view model.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.adapter.OptOutAdapter
import com.cyrizo.concierge.guidedoptin.presentation.model.OptOutResult
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModel

/**
 * A Simple [Fragment] subclass.
 */
internal class OptOutFragment : Fragment() {

    /**
     * Shared with the other guided steps through the host activity. It is first read in
     * onViewCreated, after attach, as requireActivity needs.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(GuidedOptInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.cyrizo_fragment_guided_opt_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes into the activity's toolbar and is skipped when there is no activity or no such
        // view.
        activity?.findViewById<TextView>(R.id.cyrizo_guided_toolbar_title)?.text =
            getString(R.string.cyrizo_guided_opt_out_appbar_title)

        // With a null conciergeOptOut the labels keep their layout text and the list stays empty,
        // yet both buttons are still bound below.
        viewModel.conciergeOptOut?.let {
            requireView().findViewById<TextView>(R.id.cyrizo_opt_out_title).text =
                getString(it.title)

            requireView().findViewById<Button>(R.id.cyrizo_opt_out_confirm).text =
                getString(it.confirmTitle)

            requireView().findViewById<Button>(R.id.cyrizo_opt_out_cancel).text =
                getString(it.cancelTitle)

            // Only a non-empty info list gets a layout manager, an adapter and a margin decoration
            // built from the xxlarge margin in pixels and the list length.
            if (it.info.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.cyrizo_opt_out_rv)
                    .apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = OptOutAdapter(it.info)
                        addItemDecoration(
                            MarginItemDecoration(
                                resources.getDimension(R.dimen.cyrizo_content_margin_xxlarge)
                                    .toInt(), it.info.size
                            )
                        )
                    }
            }
        }

        ViewUtils.bind(requireView().findViewById<Button>(R.id.cyrizo_opt_out_confirm)) {
            // The flag is set before the request starts, so it already reads as opted out while
            // the call is in flight. The failure branch below is the only place in this code that
            // sets it back.
            InternalPreferences.setSelfUserOptedOut(context, true)
            // The overlay stays up until a result arrives, then is hidden whatever the outcome.
            requireView().findViewById<FrameLayout>(R.id.cyrizo_opt_out_progress_bar).visibility =
                View.VISIBLE
            // The observer is tied to this fragment's view lifecycle, not the fragment's. Each
            // press of confirm calls optOut() again and attaches one more observer.
            viewModel.optOut()
                .observe(viewLifecycleOwner) { result: OptOutResult? ->
                    requireView().findViewById<FrameLayout>(R.id.cyrizo_opt_out_progress_bar).visibility =
                        View.GONE
                    // A null result counts as success. Null or success set to true both call
                    // onOptOutCancelClicked, the same handler the cancel button uses, which leaves
                    // the next step to the view model.
                    if (result == null || result.success) {
                        viewModel.onOptOutCancelClicked()
                    } else {
                        // The error dialog shows only while attached. The view model resets the
                        // flag on any failure, attached or not.
                        if (activity!=null) {
                            // Undoes the flag set on confirm, so after a failed request the user
                            // is no longer stored as opted out.
                            InternalPreferences.setSelfUserOptedOut(context, false)
                            // The dialog's only button just dismisses it. The user stays on this
                            // screen and can press confirm again.
                            context?.let {
                                MaterialDialog.Builder(it)
                                    .title(getString(R.string.cyrizo_opt_out_error_dialog_title))
                                    .content(getString(R.string.cyrizo_opt_out_error_dialog_message))
                                    .positiveText(R.string.cyrizo_con_ok)
                                    .onPositive { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            }
                        }
                    }
                }
        }

        // Cancel leaves the preference untouched and starts no request.
        ViewUtils.bind(requireView().findViewById<Button>(R.id.cyrizo_opt_out_cancel)) {
            viewModel.onOptOutCancelClicked()
        }
    }

    companion object {
        fun newInstance() =
            OptOutFragment()
    }
}
