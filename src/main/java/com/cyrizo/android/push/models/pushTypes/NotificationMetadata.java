package com.cyrizo.android.push.models.pushTypes;

import android.app.PendingIntent;
import android.content.Context;

/**
 * ~ Notification Metadata ~
 * NotificationMetadata
 * Interprets and formats a passed in JSONObject to use as a so-called notification metadata.
 */
@Deprecated
public abstract class NotificationMetadata {
    public abstract void fromJSON(String metadata);

    public NotificationMetadata(String metadata) {
        // This runs before subclass field initializers, so fields set by fromJSON must not have
        // initializers.
        fromJSON(metadata);
    }

    public abstract PendingIntent onClick(Context context);
}
