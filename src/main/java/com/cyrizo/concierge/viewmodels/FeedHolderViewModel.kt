/*
 * Thin view model that exposes locally stored categories as LiveData and asks the repository to
 * sync category settings from the server, passing an optional result callback straight through.
 */
package com.cyrizo.concierge.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.models.CategorySettings
import com.cyrizo.concierge.repository.category.CategorySettingsRepository

internal class FeedHolderViewModel(private val categorySettingsRepository: CategorySettingsRepository) : ViewModel() {
    fun getCategories(): LiveData<List<Category>> {
        return categorySettingsRepository.getCategorySettingsLocal()
    }

    fun syncCategories(objectResultCallBack: ObjectResultCallback<CategorySettings>? = null) {
        categorySettingsRepository.getCategorySettingsRemote(objectResultCallBack)
    }
}
