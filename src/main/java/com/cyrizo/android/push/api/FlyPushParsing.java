package com.cyrizo.android.push.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.db.PushDatabase;
import com.cyrizo.android.push.exceptions.CyrizoPushException;
import com.cyrizo.android.push.models.Push;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @deprecated <p>This class provides access to a set of methods which helps which parsing Push messages.</p>
 * Only one method is provided to process FCM Push messages:
 * <ul>
 *  <li>{@link #parsePushNotification(Context, Map)}</li>
 * </ul>
 *
 * <p>
 * This method uses the following helper methods to construct and store a valid push message model:
 * <ul>
 *  <li>{@link #buildPushNotification(Map)}</li>
 *  <li>{@link #verifyPushNotificationIsCyrizo(Map)}</li>
 * </ul>
 */
@Deprecated
public class FlyPushParsing {

    private static final String CATEGORY = "category";
    private static final String VERSION = "version";
    private static final String TIME_STAMP = "timestamp";
    private static final String ENTITY = "entity";
    private static final String ACTION = "action";
    private static final String BODY = "body";
    private static final String ALERT = "alert";
    private static final String TITLE = "title";
    private static final String PUSH_PAYLOAD_TYPE_ID = "pushPayloadTypeId";
    private static final String PUSH_REQUEST_ID = "pushRequestId";

    /**
     * Method used to build a Cyrizo Push model.
     * @param data {@link Map} which represents the Push Notification sent by FCM
     * @return {@link Push} which represents the parsed FCM message. Returns null if not a valid Cyrizo push message
     */
    @Deprecated
    public static Push buildPushNotification(@NonNull Map data) {

        // -1 marks a timestamp or version that was not in the map.
        long timeStamp = -1, version = -1;
        String body = null, alert = null, title = null;

        // Parsed through BigDecimal, so decimal and exponent forms are accepted. longValue drops
        // the fraction, e.g. "1600000000.75" becomes 1600000000.
        if (data.containsKey(TIME_STAMP))
            timeStamp = new BigDecimal(data.get(TIME_STAMP).toString()).longValue();

        // Must be plain integer text. "2.0" makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        if (data.containsKey(VERSION))
            version = Long.parseLong(data.get(VERSION).toString());

        if (data.containsKey(BODY))
            body = (data.get(BODY)).toString();

        // An empty alert or title is treated as absent and stays null.
        if (data.containsKey(ALERT) && (!data.get(ALERT).toString().isEmpty()))
            alert = data.get(ALERT).toString();

        if (data.containsKey(TITLE) && (!data.get(TITLE).toString().isEmpty()))
            title = data.get(TITLE).toString();

        // No Push is built without a body. The body must parse as a JSON object, otherwise null is
        // returned.
        if(body != null) {
            try {
                JSONObject jsonBody = new JSONObject(body);

                // "unknownID" is kept when the key is missing or holds JSON null.
                String pushPayloadTypeId = "unknownID";
                String pushRequestId = "unknownID";
                if(!jsonBody.isNull(PUSH_PAYLOAD_TYPE_ID))
                    pushPayloadTypeId = jsonBody.getString(PUSH_PAYLOAD_TYPE_ID);
                if(!jsonBody.isNull(PUSH_REQUEST_ID))
                    pushRequestId = jsonBody.getString(PUSH_REQUEST_ID);

                // A missing id or action yields null.
                // verifyPushNotificationIsCyrizo only requires category, version and entity.
                if (data.get("id") == null || data.get(ACTION) == null)
                    return null;
                return new Push(data.get("id").toString(),
                        data.get(ENTITY).toString(),
                        data.get(ACTION).toString(),
                        data.get(CATEGORY).toString(),
                        pushRequestId, version, timeStamp,
                        title, alert, body, pushPayloadTypeId);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * This function is used to parse the push notification into the {@link Push} model representation provided by the LAB API
     * @param context {@link Context} context upon time of receiving the push notification
     * @param data {@link Map} which represents the Push Notification sent by FCM
     * @throws CyrizoPushException when the map {@code data} does not represent a valid FCM push message sent by the LAB Backend
     * @return {@link Push} which represents the parsed FCM message. Returns null if not a valid Cyrizo push message
     */
    @Deprecated
    public static Push parsePushNotification(@NonNull final Context context, @NonNull Map data) throws CyrizoPushException {

        // Throws before any parsing when the map is null or lacks required keys.
        verifyPushNotificationIsCyrizo(data);

        final Push push = FlyPushParsing.buildPushNotification(data);

        // The push is stored on a new single-thread executor and returned before the insert
        // finishes.
        if (push != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    PushDatabase
                            .getDatabase(context).pushDao().insert(push);
                }
            });
            executor.shutdown();
        }

        return push;
    }

    @Deprecated
    public static void verifyPushNotificationIsCyrizo(Map data) throws CyrizoPushException{

        // Null is rejected here. buildPushNotification itself does no null check.
        if(data == null || !data.containsKey(CATEGORY) || !data.containsKey(VERSION) || !data.containsKey(ENTITY)) {
            throw new CyrizoPushException("An invalid FCM bundle was provided. Make sure that the FCM Bundle follows the Cyrizo Push Model.");
        }
    }
}
