/*
 * Builds a single CategorySettingsRepository from the category database's DAO and project settings
 * storage. Every FeedHolderViewModel this factory creates shares that repository.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyrizo.concierge.repository.ProjectSettingsGetter
import com.cyrizo.concierge.repository.category.CategoryDatabase
import com.cyrizo.concierge.repository.category.CategorySettingsRepository

internal class FeedHolderViewModelFactory(context: Context) : ViewModelProvider.Factory {
    private val categorySettingsRepository: CategorySettingsRepository

    init {
        // The double-bang assertion throws NullPointerException while the factory is being built
        // if getInstance returns null.
        val categoryDatabase: CategoryDatabase = CategoryDatabase.getInstance(context)!!
        val categoryDao = categoryDatabase.categoryDao()

        val localStorage = ProjectSettingsGetter(context)

        categorySettingsRepository = CategorySettingsRepository(categoryDao, localStorage)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Accepts FeedHolderViewModel or any supertype of it; any other class throws
        // IllegalArgumentException.
        return if (modelClass.isAssignableFrom(FeedHolderViewModel::class.java)) {
            FeedHolderViewModel(categorySettingsRepository) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }

}
