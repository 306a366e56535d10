/*
 * A Debounce named ANALYTICS_REPORT with a one-second wait. Its doSomething flushes analytics for
 * its context and reports the outcome to the optional result. Because equality uses only the name,
 * every instance of this class equals every other.
 */
package com.cyrizo.internal

import android.content.Context

import com.cyrizo.commons.library.analytics.Analytics
import com.cyrizo.commons.library.api.results.BasicResult
import com.cyrizo.commons.library.exceptions.CyrizoException

import java.util.concurrent.TimeUnit

internal class DebouncerAnalyticsReporting(
    context: Context,
    val result: BasicResult? = null
) : Debounce(
    "ANALYTICS_REPORT", 1, TimeUnit.SECONDS
) {
    val context: Context = context

    override fun doSomething() {
        Analytics(context).flush({ isSuccess, exception ->
            result?.run {
                if (isSuccess) {
                    setSuccess()
                } else {
                    setFailed(CyrizoException(exception))
                }
            }
        })
    }
}
