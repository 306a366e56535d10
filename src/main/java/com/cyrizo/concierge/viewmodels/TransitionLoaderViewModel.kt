/*
 * View model with no members of its own, keeping the concierge instance and resource provider
 * passed at construction.
 */
package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.ViewModel
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.ResourceProvider

internal class TransitionLoaderViewModel(private val cyrizoConcierge: CyrizoConcierge,
                                         private val resourceProvider: ResourceProvider) : ViewModel()
