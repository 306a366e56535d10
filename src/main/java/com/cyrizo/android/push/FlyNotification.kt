package com.cyrizo.android.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper
import com.cyrizo.android.push.analytics.PushAnalytics
import com.cyrizo.android.push.models.newPush.DisplayablePush
import com.cyrizo.commons.library.logging.Logger
import java.util.Objects
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/**
 * Represents a custom notification that can be sent by the Cyrizo Notification Service.
 * It provides properties and operations required to build and display a custom notification.
 * @param notificationManager the NotificationManager used to send the notification.
 * @param id identifies the notification.
 * This can be a new one or one that already exists in which case it will be updated.
 * @param notification the notification to be displayed
 * @param pushAnalytics analytical properties of notification
 * @param cyrizoPushRequestId the unique identification number of a cyrizo push campaign.
 */
public class FlyNotification internal constructor(
    notificationManager: NotificationManager,
    public val id: String,
    public val notification: Notification,
    pushAnalytics: PushAnalytics?,
    private val cyrizoPushRequestId: String? = null
) {
    private val notificationManager = notificationManager
    private val pushAnalytics = pushAnalytics

    /**
     * A fresh PushAnalytics is always attached, so notifications built this way always count as
     * having analytics in equals.
     */
    constructor(builder: Builder) : this(
        builder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
        builder.id,
        builder.notification.build(),
        PushAnalytics(builder.context),
        builder.cyrizoPushRequestId
    )

    override fun equals(other: Any?): Boolean {
        if (other is FlyNotification) {
            // Only the push request id, the id and whether analytics is present are compared, not
            // the notification content. hashCode uses the same three values so the two stay
            // consistent.
            return other.cyrizoPushRequestId == this.cyrizoPushRequestId &&
                    other.id == this.id &&
                    ((other.pushAnalytics != null && this.pushAnalytics != null) || (other.pushAnalytics == null && this.pushAnalytics == null))
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(this.cyrizoPushRequestId, this.id, this.pushAnalytics == null)
    }

    /**
     * Render notification into notification drawer and triggers
     * viewed impression to Cyrizo Backend.
     */
    fun show() {
        // The system id is id.hashCode(). Reusing an id updates the shown notification, and two
        // ids with equal hashes replace each other.
        notificationManager.notify(id.hashCode(), notification)
        // A view is tracked only when both a push request id and analytics exist.
        cyrizoPushRequestId?.let {
            pushAnalytics?.trackViewed(it)
        }
    }

    override fun toString(): String {
        return StringBuilderHelper.newBuilder("{notificationId: ")
            .append(id)
            .append(", cyrizo push id: ")
            .append(cyrizoPushRequestId)
            .append(", push analytics: ")
            .append(pushAnalytics)
            .append("}")
            .toString()
    }

    public class Builder @JvmOverloads constructor(
        public val context: Context,
        public val id: String,
        channelId: String,
        @DrawableRes resourceSmallIcon: Int,
        public val cyrizoPushRequestId: String? = null,
    ) {
        /**
         * Once set, build leaves the notification's style alone.
         */
        private var style: NotificationCompat.Style? = null
        private var icon: Bitmap? = null
        private var displayImageInBigStyle: Boolean = false
        private var title: String? = null
        private var body: String? = null

        public constructor(
            context: Context,
            push: DisplayablePush,
            channelId: String,
            @DrawableRes resourceSmallIcon: Int
        ) : this(
            context,
            push.id,
            channelId,
            resourceSmallIcon, push.parentId
        ) {
            // The setters skip null, so a missing title or message stays unset.
            setTitle(push.title)
            setBody(push.message)
        }

        public val notification : NotificationCompat.Builder

        init {
            notification = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(resourceSmallIcon)
                setAutoCancel(true)
            }
            val notificationCentre = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // A missing channel is only logged, and construction still succeeds.
            if (notificationCentre.getNotificationChannel(channelId) == null) {
                Logger.e("The channelId $channelId is not registered with this application. Therefore your notification will not be displayed. Make sure you create a channel with your desired notification channel id and register it with the NotificationManager.")
            }
        }

        private fun getBitMap(resourceIcon: Int): Bitmap {
            val drawableIcon = ContextCompat.getDrawable(context, resourceIcon)
            val bitmapIcon: Bitmap
            when (drawableIcon) {
                is BitmapDrawable -> {
                    // Bitmap drawables are decoded straight from the resource instead of being
                    // drawn.
                    bitmapIcon = BitmapFactory.decodeResource(context.resources, resourceIcon)
                }
                else -> {
                    if (drawableIcon != null) {
                        // Other drawables are drawn into a new bitmap at their intrinsic width and
                        // height.
                        bitmapIcon = Bitmap.createBitmap(drawableIcon.intrinsicWidth, drawableIcon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        Canvas(bitmapIcon).apply {
                            // Bounds must be set before draw, since a drawable's bounds start
                            // empty and it would paint nothing.
                            drawableIcon.setBounds(0, 0, width, height)
                        }.also {
                            drawableIcon.draw(it)
                        }
                    } else {
                        throw IllegalArgumentException("Invalid drawable id, ensure it is correct and that you are passing a BitmapDrawable or VectorDrawable")
                    }
                }
            }
            return bitmapIcon
        }

        /**
         * Add actions to the notification.
         * @param actions one or more actions.
         */
        public fun addActions(vararg actions: NotificationCompat.Action): Builder {
            actions.forEach {
                notification.addAction(it)
            }
            return this
        }

        /**
         * @return the final structure that can be used to instantiate a [FlyNotification].
         */
        public fun build(): FlyNotification {
            // A style given through setStyle wins. Otherwise BigPictureStyle is used when a large icon is
            // set with displayImageInBigStyle, and BigTextStyle with the stored title and body in
            // every other case.
            if (style == null) {
                if (icon != null && displayImageInBigStyle) {
                    NotificationCompat.BigPictureStyle().also { style ->
                        style.bigPicture(icon).bigLargeIcon(null)
                        title?.let { style.setBigContentTitle(it) }
                    }.also { notification.setStyle(it) }
                } else {
                    NotificationCompat.BigTextStyle().also { style ->
                        title?.let { style.setBigContentTitle(it) }
                        body?.let { style.bigText(it) }
                    }.also { notification.setStyle(it) }
                }
            }
            return FlyNotification(this)
        }

        /**
         * Set notification body text.
         * @param body the body of the notification.
         */
        public fun setBody(body: String?): Builder {
            // A null body keeps the previous value instead of clearing it.
            body?.let{
                this.body = it
                notification.setContentText(it)
            }
            return this
        }

        /**
         * Set the icon of the notification.
         * @param icon bitmap.
         */
        public fun setLargeIcon(icon: Bitmap, displayImageInBigStyle: Boolean = true): Builder {
            notification.setLargeIcon(icon)
            this.icon = icon
            this.displayImageInBigStyle = displayImageInBigStyle
            return this
        }

        /**
         * Set the icon of the notification.
         * @param resourceIcon identifies the drawable resource to be used.
         */
        @RequiresApi(21)
        public fun setLargeIcon(resourceIcon: Int, displayImageInBigStyle: Boolean = true): Builder {
            setLargeIcon(getBitMap(resourceIcon), displayImageInBigStyle)
            return this
        }

        /**
         * Set A [PendingIntent] to be fired when the user clicks on the Notification.
         */
        public fun setPendingIntent(intent: PendingIntent): Builder {
            notification.setContentIntent(intent)
            return this
        }

        /**
         * Requires that the notification be displayed using the given style object.
         * This is used to style a notification beyond the default.
         */
        public fun setStyle(style: NotificationCompat.Style?): Builder {
            // A null style is ignored, so a style set earlier cannot be cleared.
            style?.let {
                this.style = it
                notification.setStyle(it)
            }
            return this
        }

        /**
         * Set notification title text.
         * @param title the title of the notification.
         */
        public fun setTitle(title: String?): Builder {
            title?.let{
                this.title = it
                notification.setContentTitle(it)
            }
            return this
        }

        /**
         * Set the vibration pattern to use.
         * vibration: a long array of ms to turn vibrator on or off.
         */
        public fun setVibration(vibration: LongArray): Builder {
            notification.setVibrate(vibration)
            return this
        }
    }
}
