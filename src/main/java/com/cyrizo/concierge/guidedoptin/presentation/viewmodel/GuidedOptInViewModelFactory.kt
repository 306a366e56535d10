/*
 * Builds GuidedOptInViewModel instances around the given CyrizoConcierge and rejects any other
 * requested class.
 */
package com.cyrizo.concierge.guidedoptin.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.CyrizoConcierge

class GuidedOptInViewModelFactory(
        val request: CyrizoConcierge
) : ViewModelProvider.Factory{

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // This passes for GuidedOptInViewModel or any supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(GuidedOptInViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GuidedOptInViewModel(
                    request
            ) as T
        }
        throw IllegalArgumentException("GuidedOptInViewModel Not Found")
    }
}
