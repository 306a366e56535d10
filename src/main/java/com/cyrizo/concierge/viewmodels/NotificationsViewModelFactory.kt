/*
 * Builds NotificationsViewModel instances for ViewModelProvider and wires each one to a
 * NotificationContentRepository and a ContentViewer. Both are created once in init from the
 * application context. Because they are fields of the factory, every view model this factory
 * creates shares the same repository and viewer instance.
 */
package com.cyrizo.concierge.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.analytics.ContentViewer
import com.cyrizo.concierge.repository.ModelConverter
import com.cyrizo.concierge.repository.content.ContentGetter
import com.cyrizo.concierge.repository.push.NotificationContentRepository
import com.cyrizo.concierge.repository.push.PushGetter

class NotificationsViewModelFactory(context: Context,
                                    private val cyrizoViewProviderGetter: CyrizoViewProviderGetter,
                                    private val cyrizoNavigator: CyrizoNavigator
) : ViewModelProvider.Factory {

    private val notificationContentRepository : NotificationContentRepository

    private val contentViewer: ContentViewer

    init {
        // Every dependency gets the application context, and the factory does not store the passed
        // context. A single ContentGetter is shared by the repository and its ModelConverter.
        val contentGetter = ContentGetter(context.applicationContext)
        notificationContentRepository = NotificationContentRepository(
            PushGetter(context.applicationContext),
            contentGetter,
            ModelConverter(contentGetter,
                cyrizoViewProviderGetter
            ),
            context.applicationContext
        )

        contentViewer = ContentViewer(
            ContentAnalytics(context.applicationContext),
            ExperienceContentAnalytics(context.applicationContext),
            PushContentAnalytics(context.applicationContext)
        )
    }


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so the unchecked
        // cast only ever returns a NotificationsViewModel. Any unrelated class reaches the
        // exception.
        if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
            return NotificationsViewModel(
                notificationContentRepository,
                cyrizoViewProviderGetter,
                cyrizoNavigator,
                contentViewer
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }

}
