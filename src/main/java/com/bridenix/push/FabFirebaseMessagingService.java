/*
 * Receives Firebase messages, applies the user's saved language, then shows either a Cyrizo
 * displayable push or a plain alert. onMessageReceived builds a JSONObject and a PushData from the
 * same data map. A push with a body goes to PushManager, whose NotificationCallback builds the
 * notification; anything else goes through showJsonAlert to showNotification. New tokens are
 * handed to SessionState.
 */
package com.bridenix.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bridenix.AppResources;
import com.cyrizo.android.push.PushManager;
import com.cyrizo.android.push.db.converters.PushDataConverter;
import com.cyrizo.android.push.models.PushData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.yariksoffice.lingver.Lingver;

import androidx.core.content.ContextCompat;
import app.core2.SessionState;
import app.flow2.LocaleUtils;
import app.json.JsonFields;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FabFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel used for Cyrizo notifications. showNotification posts on a channel named after the
     * package instead.
     */
    public static final String CHANNEL_ID = "com.cyrizo.concierge.channel.id";
    /**
     * User-visible name of the package-named channel that showNotification creates.
     */
    public static final CharSequence CHANNEL_NAME = "Transactional alerts";
    /**
     * Intent extra key under which NotificationCallback stores the DisplayablePush and
     * PushFlyBitActivity reads it back.
     */
    public static final String PUSH_NOTIFICATION_EXTRA = "com.cyrizo.android.push.services.push_notification";


    /**
     * Handle JSON payload
     */
    public final void showJsonAlert(JSONObject json) {
        try {
            // A missing alert field yields an empty string, which showNotification ignores; a
            // JSONException ends the call with nothing shown.
            String alert = JsonFields.getValue(json, "alert", "");

            showNotification(alert);
        } catch (JSONException ex) {
            ex.getMessage();
        }
    }



    /**
     * Build and show DisplayablePush notification
     *
     * @param message The received remote message
     */
    public final void showDisplayablePush(RemoteMessage message) {
        // The service is passed as both the callback's service and its Context.
        PushManager.parseDisplayablePushNotification(message.getData(),
                new NotificationCallback(this, this)
        );
    }

    /**
     * Display notification
     *
     * @param text Notification message
     */
    public final void showNotification(String text) {

        if (StringUtils.isEmpty(text)) return;

        // Taking the millisecond clock modulo Integer.MAX_VALUE keeps the id a non-negative int,
        // and alerts a millisecond apart get different ids, so a new alert does not replace an
        // earlier one; for example, 2147483650 ms gives id 3.
        int NOTIFICATION_ID = (int) (new Date().getTime() % Integer.MAX_VALUE);

        int notificationIcon = AppResources.Drawable2.ICON;

        int notificationColor = ContextCompat.getColor(this, AppResources.Colors.ACCENT);
        // The text is set both as content and as big text, so a long alert can be expanded in
        // full.
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(notificationIcon)
                .setColor(notificationColor)
                .setContentTitle(getString(AppResources.StringRes.TITLE))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle()
                        .bigText(text))
                .setPriority(Notification.PRIORITY_HIGH);

        NotificationManager manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // Creating a channel whose id already exists does not reset it, so this runs for every
        // alert; the builder's channel id set below must match this id.
        NotificationChannel channel = new NotificationChannel(getPackageName(), CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationBuilder.setChannelId(getPackageName());
        manager.createNotificationChannel(channel);
        manager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        JSONObject json = new JSONObject(data);

        json.toString();

        PushData flyBitPushData = PushDataConverter.convertMapToPushData(remoteMessage.getData());


        try {
            // The locale is set before any notification is built, so the title from getString
            // comes out in the user's language. When init throws IllegalStateException, the
            // existing Lingver instance is used instead; any other failure sets the default Locale
            // and updates the resource configuration directly.
            Lingver.init((Application) getApplicationContext()).setLocale(this, LocaleUtils.getLanguage(this));
        } catch (IllegalStateException e) {
            Lingver.getInstance().setLocale(this, LocaleUtils.getLanguage(this));
        } catch (Exception ex) {
            LocaleUtils.getLanguage(this);
            Locale locale = new Locale(LocaleUtils.getLanguage(this));
            Locale.setDefault(locale);
            Configuration config = getResources().getConfiguration();
            config.setLocale(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            res.updateConfiguration(config,dm);
        }


        // Pushes with a Cyrizo body go through PushManager. Everything else, including data the
        // converter cannot map, is read as a plain alert.
        if (flyBitPushData != null && flyBitPushData.getBody() != null) {
            showDisplayablePush(remoteMessage);
        } else {
            showJsonAlert(json);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The refreshed token is stored through SessionState's setExpiryMonth.
        SessionState.getInstance().setExpiryMonth(token);
    }
}
