/*
 * Notification style that, once attached to a builder, applies the accent colour, the app icon and
 * the colorized look, then swaps itself for a BigTextStyle holding the push message.
 */
package com.bridenix.push;

import com.bridenix.AppResources;
import com.cyrizo.android.push.models.newPush.DisplayablePush;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

/**
 * Notification View - Style
 */
class NotificationStyle extends NotificationCompat.Style {

    private final NotificationCallback callback;

    private final DisplayablePush push;

    NotificationStyle(NotificationCallback callback, DisplayablePush push) {
        this.callback = callback;
        this.push = push;
    }

    @Override
    public void setBuilder(@Nullable NotificationCompat.Builder builder) {
        // super runs first so this style is linked to the builder before the builder is changed.
        super.setBuilder(builder);

        // The context comes from the callback that created this style.
        final int notificationColor
                = ContextCompat.getColor(callback.context, AppResources.Colors.ACCENT);

        builder.setColor(notificationColor);
        builder.setSmallIcon(AppResources.Drawable2.ICON);
        builder.setColorized(true);
        // This replaces the style on the builder, so the expanded view shows the full message.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(push.getMessage()));

    }
}
