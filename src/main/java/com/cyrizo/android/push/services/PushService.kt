package com.cyrizo.android.push.services

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.cyrizo.android.push.FlyNotification
import com.cyrizo.android.push.PushManager
import com.cyrizo.android.push.db.converters.PushDataConverter
import com.cyrizo.android.push.db.converters.PushDataToPushConverter
import com.cyrizo.android.push.models.newPush.DisplayablePush
import com.cyrizo.android.push.models.newPush.EventPush
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * A [FirebaseMessagingService] subclass to use for processing incoming push notifications,
 * coming from the SDK backend or any other push notification coming from other providers.
 * If you wish to filter out the SDK's push notification messages, in your subclass override method
 * [PushService.onMessageReceived] and leverage the provided mechanisms within the SDKs.
 *
 * [PushService] works out of the box, by displaying a notification when new push messages from the SDK
 * backend are received. If your application targets android versions above Oreo(API 26), it is mandatory
 * for you to create a channel for notifications to display in. You can provide a notification channel
 * on your own subclass through method [PushService.getNotificationChannelId].
 */
abstract class PushService : FirebaseMessagingService() {

    private val ErrorConvertingPushDataToPush = "Could Not Parse PushData into Push object. This should not happen. Please contact support@sdk-vendor.example for more details"

    /**
     * Method invoked whenever a new push message originating from a remote Firebase Server is received
     *
     * @param remoteMessage new chunk of data received from remote Firebase Server
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Logger.d("Push received: ${remoteMessage.data}")

        // Only CyrizoException is caught here. Any other exception from parsing or the callbacks
        // propagates.
        try {
            //Try to parse the incoming data into a PushData object
            val pushData = PushDataConverter.convertMapToPushData(remoteMessage.data)
            // A null PushData marks a message that is not an SDK push. Only that case reaches
            // onNonCyrizoPushReceived, because also returns pushData itself.
            pushData?.also {
                //Try to parse the PushData into a Push
                PushDataToPushConverter.convertPushDataToPush(it)?.also { push ->
                    when (push) {
                        is DisplayablePush -> {
                            // The channel preference is stored before the notification is shown. A
                            // push that is neither displayable nor an event is ignored.
                            setChannelIdPref(push)
                            onDisplayableCyrizoPushReceived(push)
                        }
                        is EventPush -> onEntityCyrizoPushReceived(push)
                    }
                } ?: run {
                    // The data parsed as PushData but not into a Push. This is logged and not
                    // forwarded as a non-SDK push.
                    Logger.e(ErrorConvertingPushDataToPush)
                }
            } ?: onNonCyrizoPushReceived(remoteMessage)
        } catch (e: CyrizoException) {
            Logger.exception("ConciergeMessagingService.onMessageReceived()", e)
        }
    }

    /**
     * Method invoked whenever a new token may have been generated for this device on the Firebase Server
     *
     * @param token new token for the device
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // As with token refresh elsewhere, push is enabled only when a JWT is already saved.
        if (SharedElementsFactory.get(applicationContext).savedJWTToken.isNotEmpty()) {
            //Automatically subscribe push
            PushManager.enablePush(applicationContext, token, HashMap(), null, Handler(Looper.getMainLooper()))
        }
    }

    private fun setChannelIdPref(displayablePush: DisplayablePush) {
        val currentPref = SharedElementsFactory.get(applicationContext)
        val channelId = getNotificationChannelId(displayablePush)

        // A blank channel id keeps the previously stored channel unchanged.
        if (channelId.isNotBlank()) {
            currentPref.setNotificationChannel(channelId)
        }
    }

    /**
     * Get the Notification Channel Id for this Push message
     */
    abstract fun getNotificationChannelId(push: Push): String

    /**
     * Method invoked whenever a new displayable push message from the SDK backend is received
     *
     * @param push new chunk of data received from the SDK backend
     */
    open fun onDisplayableCyrizoPushReceived(push: DisplayablePush) {
        //Get the notification channel id
        FlyNotification.Builder(applicationContext, push, getNotificationChannelId(push), getNotificationIconRes(push))
            .setPendingIntent(getPendingIntentForPush(push))
            .build().show()
    }
    /**
     * Method invoked whenever a new event push message from the SDK backend is received
     *
     * @param push new chunk of data received from the SDK backend
     */
    open fun onEntityCyrizoPushReceived(push: EventPush) {}

    /**
     * Method invoked whenever a new push message not originating from the SDK backend is received.
     * Developer may implement the method to receive other push messages originating from other servers,
     * with same [PushService] on the same device
     *
     * @param remoteMessage new chunk of data received from remote Firebase Server
     */
    abstract fun onNonCyrizoPushReceived(remoteMessage: RemoteMessage)

    /**
     * Opens this app's launcher activity with the push attached. It throws ClassNotFoundException
     * when the package has no launcher activity.
     */
    internal open fun getPendingIntentForPush(push: DisplayablePush): PendingIntent {
        val packageManager = packageManager
        var className: String? = null
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val pkgAppsList = packageManager.queryIntentActivities(intent, 0)

        // If several launcher activities belong to this package, the first one returned is used.
        val foundPackageActivity = pkgAppsList.firstOrNull { info ->
            info.activityInfo.packageName == packageName
        }

        foundPackageActivity?.also { pkgInfo ->
            pkgInfo.activityInfo?.also { activity ->
                className = activity.name
            }
        }

        if (className == null) {
            throw ClassNotFoundException()
        }

        val startAppIntent = Intent(this, Class.forName(className))

        // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP with
        // CLEAR_TOP reuses an existing instance, which receives the intent in onNewIntent.
        startAppIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startAppIntent.putExtra(EXTRA_PUSH_NOTIFICATION, push)

        // The request code is derived from the push id, so different pushes usually get separate
        // PendingIntents. A repeated id, or a hash collision, reuses one and replaces its extras.
        val randomNumber = push.id.hashCode() // does not need to be real random
        return PendingIntent.getActivity(this, randomNumber, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Get the notification icon resource for this displayable Push message
     */
    abstract fun getNotificationIconRes(push: DisplayablePush): Int
}
