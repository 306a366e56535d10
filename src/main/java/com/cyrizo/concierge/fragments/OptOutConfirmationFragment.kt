/*
 * Shows the opt-out confirmation screen and moves the user toward opting in. On each resume it
 * checks the local opt-in state: if opted in, it shows the concierge screen in two-phase mode, and
 * otherwise the view model completes opt-in. The confirm button records the confirmation, then
 * either repeats that check or, in two-phase mode, goes straight to the guided opt-in.
 */
package com.cyrizo.concierge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R
import com.cyrizo.concierge.viewmodels.OptInViewModel
import com.cyrizo.concierge.viewmodels.OptInViewModelFactory

import app.constants.ViewUtils

/**
 *   This class represents the Opt-out acceptance Screen
 */
class OptOutConfirmationFragment : Fragment() {

    /**
     * Lazy, so requireContext is only called on first access from the resume or click callbacks,
     * when the fragment is attached.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this, OptInViewModelFactory(requireContext())
        )[OptInViewModel::class.java]
    }


    companion object {

        @JvmStatic
        fun newInstance() =
            OptOutConfirmationFragment().apply {
                // Passes an empty arguments bundle, and none of its entries are read here.
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup ?,
        savedInstanceState: Bundle ?
    ): View ?{
        return inflater.inflate(R.layout.cyrizo_con_fragment_opt_out_confirmation, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs every time the screen returns to the foreground, so a user already opted in is
        // moved on. A false result or an exception leaves the screen as it is.
        CyrizoConcierge.with(context).isOptedInLocal(object : ObjectResultCallback<Boolean>{
            override fun onSuccess(item: Boolean) {
                if (item) {
                    if(InternalPreferences.is2PhaseOptIn(context))
                        viewModel.showConciergeFragment()
                    else
                        viewModel.optInOnOptOutConfirmation()
                }
            }

            override fun onException(exception: CyrizoException) {
                // Do Nothing
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        ViewUtils.bindClick(requireView().findViewById<Button>(R.id.opt_out_confirmation_btn)) {
            // Sets the flag before branching, so it stays set even if the later check fails.
            InternalPreferences.setOptOutConfirmationAdded(context, true)
            if (!InternalPreferences.is2PhaseOptIn(context)) {
                // If the user is already opted in locally, the view model finishes opt-in. If not,
                // the guided opt-in flow is presented instead.
                CyrizoConcierge.with(context).isOptedInLocal(object : ObjectResultCallback<Boolean>{
                    override fun onSuccess(item: Boolean) {
                        if (item) {
                            if(InternalPreferences.is2PhaseOptIn(context))
                                viewModel.showConciergeFragment()
                            else
                                viewModel.optInOnOptOutConfirmation()
                        } else
                            CyrizoConcierge.with(context).presentGuidedOptIn(requireContext())
                    }

                    override fun onException(exception: CyrizoException) {
                        // Do Nothing
                    }
                })
            } else
                CyrizoConcierge.with(context).presentGuidedOptIn(requireContext())
        }
    }
}
