package com.cyrizo.android.kernel.workers

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyrizo.android.kernel.KernelScope
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.internal.db.CommonsDatabase
import com.cyrizo.internal.db.models.Preference
import com.cyrizo.internal.models.preferences.CyrizoFavourite
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The constant names may change freely, but the string values must stay exactly as they are.
 */
const val FAVOURITE_KEY_OLD = "ContentFavourite"
const val NUMBER_OF_RUNS = "timesThatFavouritesHasRun"

/**
 * WorkManager worker for syncing favourites with the server in background.
 * @param context Context
 * @param params WorkerParameters
 */
internal class FavouritesSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Implementation of the doWork method for Worker.
     * @return Result
     */
    override fun doWork(): Result {
        val favouritesHandler = CyrizoFavourite(applicationContext)
        val kernelPreferences = KernelScope.getKernelPreferences(applicationContext)

        // Delegates to the companion so the same sync can also be run directly with supplied
        // preferences and handler.
        return doWork(applicationContext, kernelPreferences, favouritesHandler)
    }

    companion object {

        /**
         * Companion method that can be called explicitly to do the syncing.
         * @param context Context
         * @param sharedPreferences SharedPreferences
         * @param favourite CyrizoFavourite
         * @return Result
         */
        fun doWork(context: Context, sharedPreferences: SharedPreferences, favourite: CyrizoFavourite): Result {
            // Need to wrap the callback-based calls to networking into a synchronous style.
            var result: Result = Result.failure()
            // Every callback path counts down exactly once, so a count of 1 releases the waiting
            // thread on the first terminal outcome, success or failure.
            val latch = CountDownLatch(1)
            // Holds only the most recently launched coroutine, which is the one cancelled on
            // timeout.
            var job: Job? = null

            // If never run, set the value to 1 for future calls to know that it has ran at least once and run separate logic.
            val timesFavouritesHasRun = sharedPreferences.getInt("timesThatFavouritesHasRun", 0)
            // The counter is set to 1 only after the merged list is uploaded and the legacy rows
            // are deleted. Any failure on the first run leaves it at 0, so the next run repeats
            // the whole migration.
            if (timesFavouritesHasRun == 0) {
                // Fetch legacy favourites
                favourite.getFromServer("ContentFavourite", object : ObjectResultCallback<ArrayList<String>> {
                    override fun onException(exception: CyrizoException) {
                        job = CoroutineScope(Dispatchers.Main).launch {
                            result = Result.failure()
                            latch.countDown()
                        }
                    }

                    override fun onSuccess(oldFavouritesList: ArrayList<String>) {
                        // Fetch new favourites
                        favourite.getFromServer("favourites", object : ObjectResultCallback<ArrayList<String>> {
                            override fun onException(exception: CyrizoException) {
                                job = CoroutineScope(Dispatchers.Main).launch {
                                    result = Result.failure()
                                    latch.countDown()
                                }
                            }

                            override fun onSuccess(newFavouritesList: ArrayList<String>) {
                                // Combine favourites
                                oldFavouritesList.addAll(newFavouritesList)

                                // Filter out any recurring entries.
                                val legacyPlusNewDistinct = oldFavouritesList.distinct()

                                // Then store to server
                                favourite.add("favourites", legacyPlusNewDistinct, object : BasicResultCallback {
                                    override fun onException(exception: CyrizoException) {
                                        job = CoroutineScope(Dispatchers.Main).launch {
                                            result = Result.failure()
                                            latch.countDown()
                                        }
                                    }

                                    override fun onSuccess() {
                                        // Sync complete, so now clean up the local storage
                                        job = CoroutineScope(Dispatchers.IO).launch {
                                            // Legacy rows are removed only after the server has
                                            // accepted the merged list, so a failed upload loses
                                            // no local favourites.
                                            val preferenceDAO = CommonsDatabase.getDatabase(context).preferenceDAO()
                                            // Delete legacy preference entries, as data has been stored remotely now
                                            preferenceDAO.deleteByPrefKey("ContentFavourite")

                                            // Update the shared preference.
                                            sharedPreferences.edit().putInt("timesThatFavouritesHasRun", 1).apply()

                                            // The result is assigned before countDown, so the
                                            // thread returning from await reads the final value.
                                            result = Result.success()
                                            latch.countDown()
                                        }

                                    }
                                }, true)
                            }

                        })
                    }
                })
            } else {
                // Sync using new favourites logic.
                favourite.getFromServer("favourites", object : ObjectResultCallback<ArrayList<String>> {
                    override fun onException(exception: CyrizoException) {
                        job = CoroutineScope(Dispatchers.IO).launch {
                            result = Result.failure()
                            latch.countDown()
                        }
                    }

                    override fun onSuccess(items: ArrayList<String>) {
                        // Save new local entry with those items. Delete the previous.
                        job = CoroutineScope(Dispatchers.IO).launch {
                            // Duplicate values from the server are dropped, so each favourite is
                            // stored once.
                            val legacyPlusNewDistinct = items.distinct()

                            // Format the list
                            val listOfDbItems = ArrayList<Preference>(legacyPlusNewDistinct.size)
                            legacyPlusNewDistinct.forEach {
                                listOfDbItems.add(Preference("favourites", it))
                            }

                            val preferenceDAO = CommonsDatabase.getDatabase(context).preferenceDAO()
                            // Deleting before inserting makes the local "favourites" rows mirror
                            // the server list instead of piling up. An empty server list leaves no
                            // local rows.
                            preferenceDAO.deleteByPrefKey("favourites")
                            // Store new list to store
                            preferenceDAO.insert(listOfDbItems)

                            result = Result.success()
                            latch.countDown()
                        }

                    }
                })
            }

            // Block for the specified timeout period. If there is not a completed result (meaning that the lambda never complete), then return a failure.
            return try {
                // Blocks the worker thread for up to 10 seconds. A false return means no callback
                // path reached countDown, so the last launched coroutine is cancelled and the run
                // fails.
                if (!latch.await(10L, TimeUnit.SECONDS)) {
                    job?.cancel()

                    Result.failure()
                } else {
                    result
                }
            } catch (ex: InterruptedException) {

                // An interrupted wait returns retry so WorkManager can reschedule the work; any
                // other exception ends it as a failure.
                Result.retry()
            } catch (ex: Exception) {

                Result.failure()
            }
        }
    }
}
