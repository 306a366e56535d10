package com.bridenix.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridenix.AppResources;
import com.cyrizo.android.push.FlyNotification;
import com.cyrizo.android.push.models.newPush.DisplayablePush;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;

import org.jetbrains.annotations.NotNull;

/**
 * DisplayablePush Notification Callback
 *
 * Implements the notification that
 * will be displayed to user after parsing
 * the push through the {@link com.cyrizo.android.push.PushManager}
 *
 */
class NotificationCallback implements ObjectResultCallback<DisplayablePush> {

    private final FabFirebaseMessagingService service;

    /**
     * Package-private so NotificationStyle can use it to resolve the accent colour.
     */
    final Context context;

    NotificationCallback(FabFirebaseMessagingService service, Context context) {
        this.service = service;
        this.context = context;
    }


    /**
     * Build the pending intent that allows to redirect user from the Notification
     */
    public final PendingIntent buildPendingIntent(DisplayablePush displayablePush, Context context) {

        // Carries the whole DisplayablePush as a Parcelable extra, which PushFlyBitActivity reads
        // with the same key.
        Intent contentIntent = new Intent(context, PushFlyBitActivity.class)
                .putExtra(FabFirebaseMessagingService.PUSH_NOTIFICATION_EXTRA, displayablePush);

        // If the activity is already on top, it receives the push in onNewIntent instead of a new
        // instance starting.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        // The request code comes from the push id, as the notification's own id does, so each push
        // gets its own PendingIntent and keeps its own extras. FLAG_IMMUTABLE is required from
        // Android 12 on.
        pendingIntent = PendingIntent.getActivity(
                context,
                displayablePush.getId().hashCode(),
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT |
                    PendingIntent.FLAG_IMMUTABLE
        );

        return pendingIntent;
    }

    @Override
    public void onSuccess(DisplayablePush displayablePush) {

        displayablePush.getMessage();

        // Posts on CHANNEL_ID, not the package-name channel used by showNotification.
        new FlyNotification.Builder(context, displayablePush, FabFirebaseMessagingService.CHANNEL_ID, AppResources.Drawable2.ICON)
                .setStyle(new NotificationStyle(this, displayablePush))
                .setPendingIntent(buildPendingIntent(displayablePush, context))
                .build()
                .show();

    }

    /**
     * A parse failure is dropped and no notification is shown.
     */
    @Override
    public void onException(@NotNull CyrizoException e) {
         e.getMessage();
    }
}
