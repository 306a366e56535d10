/*
 * Builds a TransitionLoaderViewModel, looking up the concierge and creating a new resource
 * provider from the stored context on every create call.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.ResourceProvider

internal class TransitionLoaderViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for TransitionLoaderViewModel and its supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(TransitionLoaderViewModel::class.java)) {
            val fbc: CyrizoConcierge = CyrizoConcierge.with(context)
            val rp = ResourceProvider(context)
            @Suppress("UNCHECKED_CAST")
            return TransitionLoaderViewModel(fbc, rp) as T
        } else {
            // Any other class falls through to this exception.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
