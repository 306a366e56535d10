/*
 * Shows a settings screen with an opt switch, an optional notifications cell, and two cells that
 * open a document screen. newInstance stores the display flags in the arguments, and onViewCreated
 * reads them to hide or wire up each cell. Each onResume clears the switch and checks the local
 * opt-in state, finishing the host activity if the user is not opted in. A result with
 * OPT_OUT_REQUEST_CODE also finishes the activity.
 */
package com.cyrizo.concierge.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.constants.ViewUtils
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.activities.DocumentActivity
import com.cyrizo.concierge.activities.NotificationsActivity
import com.cyrizo.concierge.viewmodels.SettingsViewModel
import com.cyrizo.concierge.viewmodels.SettingsViewModelFactory

class SettingsFragment : Fragment() {
    /**
     * Stays null when the opt-out cell is hidden, so the safe calls in onResume, onStop and
     * onActivityResult then do nothing.
     */
    private var optSwitch: Switch? = null
    internal var viewModel: SettingsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.cyrizo_con_fragment_settings, container, false)

    override fun onResume() {
        super.onResume()
        // Clears the switch on every resume, so it never shows a stale checked state after the
        // user returns without a result.
        optSwitch?.isChecked = false
        // The answer arrives through a callback; only a false result closes the host activity, and
        // exceptions are ignored so the screen stays open.
        CyrizoConcierge.with(context).isOptedInLocal(object : ObjectResultCallback<Boolean> {
            override fun onSuccess(item: Boolean) {
                if(!item) {
                    activity?.finish()
                }
            }
            override fun onException(exception: CyrizoException) {}
        })
    }

    override fun onStop() {
        super.onStop()
        optSwitch?.isChecked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this, SettingsViewModelFactory(
                requireContext()
            )
        ).get(SettingsViewModel::class.java)
        // The default is true, so missing arguments or a missing key keep the cell visible; only
        // an explicit false hides it.
        if(arguments?.getBoolean(ARG_SHOW_OPT_OUT_CELL, true) == false) {
            view.findViewById<RelativeLayout>(R.id.cyrizo_con_settings_opt_in_holder).visibility = View.GONE
        } else {
            optSwitch = view.findViewById(R.id.cyrizo_con_settings_opt_switch)
            optSwitch?.let { switch ->
                ViewUtils.bindClick(switch) { if (optSwitch?.isChecked == true) context?.let { CyrizoConcierge.with(it).presentGuidedOptOut(it) } }
            }
        }
        val termsOfServiceCell = view.findViewById<RelativeLayout>(R.id.cyrizo_con_terms_of_service_cell)
        val privacyPolicyCell = view.findViewById<RelativeLayout>(R.id.cyrizo_con_privacy_policy_cell)
        val notificationsCell = view.findViewById<RelativeLayout>(R.id.cyrizo_notifications_cell)
        // Unlike the opt-out cell, this defaults to hidden: a missing key or null arguments both
        // fail the `!= true` test, and only an explicit true shows the cell and binds its click.
        if(arguments?.getBoolean(ARG_SHOW_NOTIFICATIONS_CELL) != true) {
            notificationsCell.visibility = View.GONE
        } else {
            ViewUtils.bindClick(notificationsCell) { startActivity(Intent(activity, NotificationsActivity::class.java)) }
        }
        // Both document cells use the same extra key and differ only in the type value, which
        // tells DocumentActivity which document to show.
        termsOfServiceCell?.let {
            ViewUtils.bindClick(it) { startActivity(Intent(context, DocumentActivity::class.java).putExtra(
                "cyrizo_con_extra_document_type", "cyrizo_con_document_type_terms_of_service"
            ))}
        }
        privacyPolicyCell?.let {
            ViewUtils.bindClick(it) { startActivity(Intent(context, DocumentActivity::class.java).putExtra(
                "cyrizo_con_extra_document_type", "cyrizo_con_document_type_privacy_policy"
            ))}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored; for this one the switch is marked checked before the
        // host activity is closed.
        if(requestCode == OPT_OUT_REQUEST_CODE) {
            optSwitch?.isChecked = true
            activity?.finish()
        }
    }

    companion object {
        const val OPT_OUT_REQUEST_CODE = 321

        const val ARG_SHOW_NOTIFICATIONS_CELL = "cyrizo_con_arg_show_notifications_cell"
        const val ARG_SHOW_OPT_OUT_CELL = "cyrizo_con_arg_show_opt_out_cell"
        const val ARG_OPT_OUT_CELL_TITLE = "cyrizo_con_arg_opt_out_cell_title"
        const val ARG_OPT_OUT_CELL_MESSAGE = "cyrizo_con_arg_opt_out_cell_message"
        /**
         * Creates a new instance of the SettingsFragment.
         * @param showNotificationsCell - Flag which enables Notification Cell Menu Item for Settings page.
         * @see NotificationsActivity
         */
        fun newInstance(
            showNotificationsCell: Boolean = false,
            showOptOutCell: Boolean = true,
            optOutCellTitle: String? = null,
            optOutCellMessage: String? = null
        ): SettingsFragment = SettingsFragment().apply {
            // These keys must match the ones read in onViewCreated, or the defaults there take
            // over.
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_NOTIFICATIONS_CELL, showNotificationsCell)
                putBoolean(ARG_SHOW_OPT_OUT_CELL, showOptOutCell)
                putString(ARG_OPT_OUT_CELL_TITLE, optOutCellTitle)
                putString(ARG_OPT_OUT_CELL_MESSAGE, optOutCellMessage)
            }
        }
    }
}
