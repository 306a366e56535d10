package com.cyrizo.android.push.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.cyrizo.android.push.FlyNotification;
import com.cyrizo.android.push.PushManager;
import com.cyrizo.android.push.R;
import com.cyrizo.android.push.exceptions.CyrizoPushException;
import com.cyrizo.android.push.models.Push;
import com.cyrizo.android.push.models.newPush.BasicPush;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * <b>Notes</b><br>
 * <p>
 * This class is a Firebase Receiver, and gets FCM payloads from Google Firebase API.<br>
 * <p>
 * The notification icon is read from the service's meta-data in the AndroidManifest.xml file.<br>
 * <p>
 * This may be extended to override #onMessageReceived() to add in custom behaviours. However, we encourage using the {@link PushManager} methods to handle the push instead.<br>
 */
@Deprecated
public class CyrizoPushService extends FirebaseMessagingService {

    /**
     * The Firebase tag Name
     */
    private final String TAG_FIREBASE = "FirebaseReceiver";

    /**
     * The notification channel id
     */
    private final String CHANNEL_ID = "channelCyrizoSDK_ID";

    /**
     * The notification channel name
     */
    private final String CHANNEL_NAME = "channelVendorSDK";

    /**
     * This method tries to access the metadata information in order to retrieve the resource Id of the app icon.
     * Should it fail to do so, it will return the default SDK icon.<br>
     * This can be changed and re-attributed to another icon, by changing the meta-data in the {@link CyrizoPushService} definition in the project's AndroidManifest.xml
     *
     * @return resource Id of the icon
     */
    private int getResource() {
        try {
            ComponentName componentName = new ComponentName(this, this.getClass());
            // metaData is null when the service declares no meta-data; the resulting
            // NullPointerException is caught below.
            BaseBundle metaData = getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA).metaData;
            if (metaData.containsKey("com.cyrizo.push.notification.icon")) {
                return metaData.getInt("com.cyrizo.push.notification.icon");
            }
        }
        catch (PackageManager.NameNotFoundException | NullPointerException e) {
        	Logger.exception("CyrizoPushService.getResource", e);
        }
        // Reached when the key is absent or the lookup failed; the bundled default icon is
        // returned.
        Logger.appendTag(TAG_FIREBASE).w("It appears that you have not set your icon's resource field within your AndroidManifest declaration of the CyrizoPushService. Please visit https://devportal.vendor.example/#/documentation/android/push/push-notifications-receiving for more details.");
		return R.mipmap.ic_cyrizo_notification;
    }

    /**
     * Runs for every FCM message. The channel is set up first because both notification paths
     * below post to CHANNEL_ID.
     */
    @Override
    public void onMessageReceived(final RemoteMessage message) {
        // Build NotificationChannel as a pre-requisite to Notifications in >Android O
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel with an id that already exists does not reset its importance or the
        // user's settings. Changing CHANNEL_ID creates a separate channel, and settings on the old
        // one do not carry over.
        NotificationChannel mChannel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, importance);

        NotificationManager notifManager= (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // With no manager, no channel is created, but notifications are still built against
        // CHANNEL_ID.
        if (notifManager != null) {
            notifManager.createNotificationChannel(mChannel);
        }
    	// handle data payload
		Logger.appendTag(TAG_FIREBASE).i("FCMReceiver->Received Message: " + message.getData());
		Map<String, String> pushData = message.getData();

        // parse the rest
		PushManager.parsePushNotification(getBaseContext(), pushData, new ObjectResultCallback<Push>() {
			// The fallback is shown only for a CyrizoPushException when the FCM message carries a
			// notification part. Any other exception shows nothing.
			@Override
			public void onException(CyrizoException e) {
				// in case the push could not be parsed, show a regular notification
				if (e instanceof CyrizoPushException && message.getNotification() != null) {
					Logger.appendTag(TAG_FIREBASE).i("Received FCM Push: " + message.getNotification().getBody());
					// There is no parsed push here, so the builder is given the FCM message id
					// instead of a push object.
					FlyNotification pushNotification = new FlyNotification.Builder(getApplicationContext(), message.getMessageId(), CHANNEL_ID, getResource())
							.setTitle(message.getNotification().getTitle())
							.setBody(message.getNotification().getBody())
							.build();
					pushNotification.show();
				}
			}

			@Override
			public void onSuccess(Push result) {
				Logger.appendTag(TAG_FIREBASE).i("Received Vendor Push: " + result.toString());
				// Carries over only the timestamp, ids, title and message from the parsed push.
				BasicPush basicPush = new BasicPush(result.getTimestamp(), result.getId(), result.getRequestId(), result.getTitle(), result.getMessage());
				FlyNotification pushNotification = new FlyNotification.Builder(getApplicationContext(), basicPush, CHANNEL_ID, getResource())
						.setTitle(result.getTitle())
						.setBody(result.getMessage())
						.build();
				pushNotification.show();
			}
		});
    }
}
