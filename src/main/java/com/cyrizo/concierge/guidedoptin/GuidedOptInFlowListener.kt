package com.cyrizo.concierge.guidedoptin

import androidx.fragment.app.DialogFragment

/**
 * Listener to allow communication between all Guided Opt In screens, these screens do not live in
 * the same activity. Instead an "external" activity launches them and have some commonality.
 *
 */
interface GuidedOptInFlowListener {

    /**
     * Used to open a dialog fragment in order to have a common location for these.
     *
     * @param dialog the (Dialog Fragment) dialog to be shown to the user.
     */
    fun openDialogFragment(dialog: DialogFragment)

}
