/*
 * Creates SettingsViewModel instances that share one concierge resolved from the application
 * context.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.concierge.CyrizoConcierge

internal class SettingsViewModelFactory(context: Context) : ViewModelProvider.Factory {

    /**
     * Resolved once when the factory is built, so every model it creates gets this same instance.
     */
    private val cyrizoConcierge = CyrizoConcierge.with(context.applicationContext)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(SettingsViewModel::class.java)){
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(cyrizoConcierge) as T
        } else {
            // Reached when modelClass is neither SettingsViewModel nor a supertype of it.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }

}
