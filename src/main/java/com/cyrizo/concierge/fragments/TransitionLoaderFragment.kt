/*
 * Acts as a loading screen that decides, on each resume, which opt-in step comes next, based on
 * flags in InternalPreferences. onCreateView clears the launched-from-guided-opt-in flag. The
 * first resume therefore uses the presentOptIn argument to show either the guided opt-in or the
 * opt-out confirmation. When the flag later reads true, the fragment clears it and either shows
 * the confirmation or opts in directly. onDestroy resets the activity's orientation.
 */
package com.cyrizo.concierge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R
import com.cyrizo.concierge.viewmodels.OptInViewModel
import com.cyrizo.concierge.viewmodels.OptInViewModelFactory

class TransitionLoaderFragment : Fragment() {

    /**
     * Created lazily on first use in onResume; `context!!` throws if this is first accessed while
     * the fragment is detached.
     */
    internal val viewModel: OptInViewModel by lazy {
        ViewModelProvider(this, OptInViewModelFactory(context!!)).get(OptInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing the flag here means a freshly created view always takes the first branch on its
        // first resume.
        InternalPreferences.setLaunchedFromGuidedOptInActivity(context, false)
        return inflater.inflate(R.layout.fragment_transition_loader, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // reset orientation
        activity?.let {
            it.requestedOrientation = 10 // ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            if (!InternalPreferences.isLaunchedFromGuidedOptInActivity(it)) {
                arguments?.let { args ->
                    val presentOptIn = args.getBoolean("presentOptIn")
                    if (presentOptIn) {
                        if (!InternalPreferences.isTwoPhaseConciergeFragment(it))
                            CyrizoConcierge.with(it).presentGuidedOptIn(requireContext())
                        else {
                            viewModel.showOptOutConfirmationFragment()
                        }
                    }
                }
            } else {
                // The flag is cleared before acting so that a later resume does not repeat this
                // branch.
                InternalPreferences.setLaunchedFromGuidedOptInActivity(it, false)
                if (InternalPreferences.is2PhaseOptIn(it)) {
                    viewModel.showOptOutConfirmationFragment()
                }else {
                    // Resets the confirmation-added flag before opting in, on the path where no
                    // confirmation screen is shown.
                    InternalPreferences.setOptOutConfirmationAdded(it, false)
                    viewModel.optInOnOptOutConfirmation()
                }
            }
        }
    }

    companion object {
        fun newInstance(presentOptIn: Boolean) =
            TransitionLoaderFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the literal read in onResume.
                    putBoolean("presentOptIn", presentOptIn)
                }
            }
    }
}
