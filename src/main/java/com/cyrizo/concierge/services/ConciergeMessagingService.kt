package com.cyrizo.concierge.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.android.push.models.newPush.DisplayablePush
import com.cyrizo.android.push.models.newPush.EventPush
import com.cyrizo.android.push.services.PushService
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.Utils

/**
 * An abstract class inheriting from Cyrizo Core [PushService].
 * This is used to capture Push Events from Cyrizo Cloud API
 * @param autoUpdate if set to true, automatically refresh the contents of the current loaded category if [EventPush] appears.
 */
abstract class ConciergeMessagingService @JvmOverloads constructor(private val autoUpdate: Boolean = false) : PushService() {
    companion object {
        /**
         * The broadcast carries only an action and no extras, so receivers can match it by action
         * alone.
         */
        fun broadcastIntent(context: Context, action: String) {
            val intent = Intent()
            intent.action = action
            context.sendBroadcast(intent)
        }

        /**
         * The [PendingIntent] used for any communication between receiver and Concierge Activity.
         * Assume you replaced the notification content with a custom RemoteView, this method
         * can serve as the method used to create the pending intents for those remote views.
         */
        @Throws(CyrizoException::class)
        fun createPendingIntent(context: Context, push: DisplayablePush, intent: Intent): PendingIntent {
            // The request code comes from the push id, so each push gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT swaps in the new intent's extras when that code is reused.
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            return PendingIntent.getActivity(
                context,
                push.id.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * The [Intent] used for any communication between receiver and Concierge Activity.
         * To open an Activity with the [ConciergeMessagingService]:
         *
         * <code>
         *     override fun processPush(context: Context, push: DisplayablePush) {
         *         // A notification the developer creates themselves
         *         val notification = NotificationCompat.Builder(context, MY_CHANNEL_ID)
         *                                .setSmallIcon(android.R.mipmap.sym_def_app_icon)
         *                                .setContentTitle(push.title)
         *                                .setContentText(push.description)
         *                                .setAutoCancel(true)
         *
         *         // Content click action
         *         val onContentClickPendingIntent = createPendingIntent(applicationContext, push, createIntent(context, push))
         *         onContentClickPendingIntent.send()
         *         notification.setContentIntent(onContentClickPendingIntent)
         *     }
         * </code>
         */
        @Throws(CyrizoException::class)
        fun createIntent(context: Context, push: DisplayablePush): Intent {

            // Throws when the app declares no launcher activity, so callers must handle
            // CyrizoException.
            val activityClass =
                Utils.launcherActivity(context)
                    ?: throw CyrizoException("No launcher activity found!")
            return Intent(context, activityClass).apply {
                // NEW_TASK lets the activity start from a non-activity context such as this
                // service. CLEAR_TOP with SINGLE_TOP reuses a running instance of the activity
                // instead of stacking a new one.
                flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The receiving activity has to read the push back under this exact key.
                putExtra("cyrizo_con_push_extra", push)
            }
        }

        /**
         * Exposed as a static method so Java callers can use it without going through Companion.
         */
        @JvmStatic
        fun savePushToken(recentToken: String, context: Context) {
            InternalPreferences.savePushToken(context, recentToken)
        }
    }

    /**
     * Callback if Push is received.
     * Override if you want custom behavior upon receiving push.
     * @param push The Push object received.
     */
    override fun onDisplayableCyrizoPushReceived(push: DisplayablePush) {
        // Base handling runs before the broadcast is sent.
        super.onDisplayableCyrizoPushReceived(push)

        // Only ContentPush triggers the broadcast. Other displayable pushes get just the
        // base-class handling.
        if (push is ContentPush) {
            Logger.i("ContentPush received $push")
            broadcastIntent(this, "cyrizo_con_broadcast_content_push_received")
        }
    }

    /**
     * Callback if an background [EventPush] is received.
     * By default, we automatically live-refresh for the [autoUpdate] param
     * @param push The Push object received.
     */
    override fun onEntityCyrizoPushReceived(push: EventPush) {
        super.onEntityCyrizoPushReceived(push)

        Logger.i("RelevantContentPush received $push")
        // When autoUpdate is false, an EventPush is only logged and no refresh broadcast is sent.
        if (autoUpdate) {
            broadcastIntent(this, "cyrizo_con_broadcast_entity_push_received")
        }
    }

    /**
     * Callback if a new FCM token is generated.
     * Override if you want custom behavior to handle new FCM token.
     * @param recentToken A string object representing the new FCM token
     */
    override fun onNewToken(recentToken: String) {
        super.onNewToken(recentToken)
        Logger.appendTag(TAG_CONCIERGE_MESSAGING).d("onNewToken() token: $recentToken")
        // The new token is handed to Concierge so push messaging stays registered after a token
        // rotation.
        CyrizoConcierge.with(applicationContext).enablePushMessaging(recentToken)
    }
}
