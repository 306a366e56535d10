/*
 * Builds an OptInViewModel from the stored Context, looking up the concierge and creating a
 * resource provider on each create call. Any other requested class is rejected.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.ResourceProvider

/**
 * Factory used for creating an instance of [OptInViewModel]
 */
internal class OptInViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is OptInViewModel or one of its supertypes, such as ViewModel.
        if (modelClass.isAssignableFrom(OptInViewModel::class.java)) {
            val fbc: CyrizoConcierge = CyrizoConcierge.with(context)
            val rp = ResourceProvider(context)
            @Suppress("UNCHECKED_CAST")
            return OptInViewModel(fbc, rp) as T
        } else {
            // Reached for any class that OptInViewModel cannot be assigned to.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
