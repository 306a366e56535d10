/*
 * View model with no members beyond the concierge instance it receives.
 */
package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.ViewModel
import com.cyrizo.concierge.CyrizoConcierge

internal class SettingsViewModel(private val cyrizoConcierge: CyrizoConcierge) : ViewModel()
