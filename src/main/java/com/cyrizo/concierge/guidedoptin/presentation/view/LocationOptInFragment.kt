/*
 * Location permission step of the guided flow. It fills its texts and list from the shared view
 * model's locationOptIn configuration and reports continue and skip taps to the view model. While
 * resumed, it registers itself with the concierge's guidedOptInFlowListener, through which dialogs
 * are shown via openDialogFragment. A continue tap leaves a flag behind. If the fragment is later
 * resumed with no dialog open, it reports continue again as granted.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.GuidedOptInFlowListener
import com.cyrizo.concierge.guidedoptin.presentation.adapter.LocationOptInAdapter
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModel
import com.cyrizo.concierge.utils.isPermissionGranted
import app.constants.ViewUtils

/**
 * [Fragment] opened in GuidedOptInActivity
 * This fragment is used to ask users for location
 * permission.
 */
internal class LocationOptInFragment : Fragment(), GuidedOptInFlowListener {

    /**
     * Set by the continue tap. Cleared when onResume acts on it or when hasOpenedDialogs finds a
     * dialog.
     */
    private var isContinueClicked = false
    /**
     * Set by openDialogFragment. While it is true, onResume does not repeat the continue report.
     */
    private var isDialogFragmentVisible = false
    /**
     * Uses the default factory, so it depends on GuidedOptInActivity having created the view model
     * with its own factory first.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(GuidedOptInViewModel::class.java)
    }

    companion object {
        fun newInstance() = LocationOptInFragment()
    }

    /**
     * Checks whether a dialog fragment is currently shown in the activity and,
     * if so, resets the continue flag
     *
     * @param activity of the fragment
     * @return boolean
     */
    fun hasOpenedDialogs(activity: FragmentActivity): Boolean {
        // Returns on the first DialogFragment found, and clears the continue flag as a side
        // effect. An empty fragment list returns false.
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if(fragment is DialogFragment){
                isContinueClicked = false
                return true
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.cyrizo_fragment_guided_location,
        container,
        false
    )

    override fun onPause() {
        super.onPause()
        // Unregisters under the same lock that onResume uses to register, so this fragment
        // receives callbacks only while it is resumed. Nothing happens if there is no listener.
        CyrizoConcierge.with(context)
            .guidedOptInFlowListener?.let { guideFlowListener ->
                synchronized(guideFlowListener) {
                    guideFlowListener.remove(this)
                }
            }

    }

    override fun onResume() {
        super.onResume()
        CyrizoConcierge.with(context)
            .guidedOptInFlowListener?.let { guideFlowListener ->
                synchronized(guideFlowListener) {
                    guideFlowListener.add(this)
                }
            }

        val context = context
        // Only hides the skip button. Nothing here shows it again if the permission is later
        // revoked.
        if (context != null && isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requireView().findViewById<Button>(R.id.cyrizo_guided_location_skip)
                .setVisibility(View.GONE)
        }

        // Example: continue is tapped, then the fragment pauses and resumes. No DialogFragment is
        // in the manager and openDialogFragment was never called. The flag is cleared, and
        // continue is reported as granted without checking the permission again.
        activity?.let { fragmentActivity ->
            if (!hasOpenedDialogs(fragmentActivity) &&
                isContinueClicked &&
                !isDialogFragmentVisible
            ) {
                isContinueClicked = false
                viewModel.onLocationContinueClicked(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view belongs to the activity's toolbar layout, not this fragment's view.
        activity?.findViewById<TextView>(R.id.cyrizo_guided_toolbar_title)?.text =
            getString(R.string.cyrizo_guided_location_appbar_title)
        // When the config is null, the texts keep their layout defaults and the list is never set
        // up. The titles are string resource ids.
        viewModel.locationOptIn?.let { locationOptIn ->
            requireView().findViewById<TextView>(R.id.cyrizo_guided_location_title).text =
                getString(locationOptIn.title)
            requireView().findViewById<Button>(R.id.cyrizo_guided_location_next).text =
                getString(locationOptIn.nextTitle)
            requireView().findViewById<Button>(R.id.cyrizo_guided_location_skip).text =
                getString(locationOptIn.skipTitle)
            // With an empty info list, the RecyclerView gets no layout manager, adapter or
            // decoration.
            if (locationOptIn.info.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.cyrizo_guided_location_rv).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = LocationOptInAdapter(locationOptIn.info)
                    // The decoration receives the margin in pixels and the item count.
                    addItemDecoration(
                        MarginItemDecoration(
                            resources.getDimension(R.dimen.cyrizo_content_margin_xxlarge).toInt(),
                            locationOptIn.info.size
                        )
                    )
                }
            }
        }

        ViewUtils.bindClick(requireView().findViewById<Button>(R.id.cyrizo_guided_location_next)) {
            // The flag is set before reporting, so a later onResume can report continue again. The
            // current permission state is passed. If the fragment has no context, nothing is
            // reported but the flag stays set.
            isContinueClicked = true
            context?.let { context ->
                viewModel.onLocationContinueClicked(
                    isPermissionGranted(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }

        ViewUtils.bindClick(requireView().findViewById<Button>(R.id.cyrizo_guided_location_skip)) {
            viewModel.onLocationSkipClicked()
        }

    }

    /**
     * Marks a dialog as visible and shows it with the activity's fragment manager
     *
     * @property dialog the dialog that needs to be opened
     */
    override fun openDialogFragment(dialog: DialogFragment) {
        // The flag is set before showing, whether or not an activity is attached. The dialog is
        // shown with an empty tag.
        isDialogFragmentVisible = true
        activity?.let {
            it.supportFragmentManager?.let { manager ->
                dialog.show(manager, "")
            }
        }
    }

}
