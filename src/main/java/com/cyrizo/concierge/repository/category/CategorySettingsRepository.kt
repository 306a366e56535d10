package com.cyrizo.concierge.repository.category

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.models.CategorySettings
import com.cyrizo.concierge.repository.ProjectSettingsGetter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Class that will help to get local or remote data that is related to Category list.
 */
internal class CategorySettingsRepository(
    private val categoryDao: CategoryDao,
    private val projectSettingsGetter: ProjectSettingsGetter) {

    /**
     * A single thread runs remote requests one at a time, in the order they were submitted.
     */
    private val executorService : ExecutorService = Executors.newSingleThreadExecutor()

    internal companion object {
        const val TYPE_CATEGORY_SETTINGS = "sdk-categories"
    }


    /**
     * getCategorySettingsRemoteLive sets exactly one of the two fields: the settings on success,
     * the exception on failure.
     */
    internal data class CategorySettingsResponse(
        val categorySettings: CategorySettings? = null,
        val exception: CyrizoException? = null
    )


    /**
     * Accessor: Returns a LiveData list of Category
     *
     */
    fun getCategorySettingsLocal(): LiveData<List<Category>> {
        /**
         * Room LiveData emits again after each change to the category table, including
         * deleteAndInsertTransaction.
         */
        return categoryDao.getAll()
    }

    /**
     * Accessor: Fetches the category settings from remote. <br></br>
     *
     * @param callback [ObjectResultCallback] to return a response of the repository. Can be null.
     * @param handler is optional.
     */
    fun getCategorySettingsRemote(callback: ObjectResultCallback<CategorySettings>? = null,
                                  handler : Handler = Handler(Looper.getMainLooper())) {
        // The fetch starts on the executor thread, not the caller's. The handler is passed on
        // unchanged, and a null callback drops the result.
        executorService.execute {
            projectSettingsGetter.getProjectSettings(
                TYPE_CATEGORY_SETTINGS,
                CategorySettings::class.java,
                object : ObjectResultCallback<CategorySettings> {
                    override fun onException(exception: CyrizoException) {
                        callback?.onException(exception)
                    }

                    override fun onSuccess(item: CategorySettings) {
                        callback?.onSuccess(item)
                    }
                },
                handler
            )


        }
    }

    /**
     * Accessor: Fetches the category settings from remote in the background and returns a LiveData.<br></br>
     *
     * @param handler is optional.
     */
    fun getCategorySettingsRemoteLive(handler: Handler = Handler(Looper.getMainLooper())): MutableLiveData<CategorySettingsResponse> {
        // This is returned before the fetch finishes. Its value is set later by the callback.
        val categoryLiveData = MutableLiveData<CategorySettingsResponse>()

        getCategorySettingsRemote(object : ObjectResultCallback<CategorySettings>{
            override fun onException(exception: CyrizoException) {
                categoryLiveData.postValue(CategorySettingsResponse(exception = exception))
            }

            override fun onSuccess(item: CategorySettings) {
                categoryLiveData.postValue(CategorySettingsResponse(categorySettings = item))
            }
        }, handler)

        return categoryLiveData
    }
}
