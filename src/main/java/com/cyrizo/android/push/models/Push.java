package com.cyrizo.android.push.models;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.deserializations.DeserializePushNotification;
import com.cyrizo.android.push.deserializations.DeserializePushNotificationCustomFields;
import com.cyrizo.android.push.models.results.PushResult;
import com.cyrizo.android.push.utils.PushQueryParameters;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse;
import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.CachingEntry;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


/**
 * Push Notification object.
 */
@Deprecated
@Entity(tableName = "push")
public class Push implements Parcelable {

    public static final String COLUMN_ENTITY            = "entity";
    public static final String COLUMN_ACTION            = "action";
    public static final String COLUMN_CATEGORY          = "category";
    public static final String COLUMN_VERSION           = "version";
    public static final String COLUMN_TIMESTAMP         = "timestamp";
    public static final String COLUMN_CUSTOM_FIELDS_AS_STRING = "customFieldsAsString";
    public static final String COLUMN_CUSTOM_FIELDS = "customFields";
    public static final String COLUMN_MESSAGE           = "message";
    public static final String COLUMN_TITLE             = "title";
    public static final String COLUMN_ID                = "id";
    public static final String COLUMN_META_DATA_ID      = "metadataID";
    public static final String COLUMN_NOTIFICATION_METADATA = "notificationMetadata";
    public static final String COLUMN_DATABASE_ID       = "databaseId";
    public static final String COLUMN_PUSH_REQUEST_ID = "pushRequestId";

    /**
     * This is the relative URL of the API associated with {@link Push}
     */
    public static final String API = "/push/notifications";

    /**
     * The entity of the Push Notification.
     */
    @ColumnInfo(name = COLUMN_ENTITY)
    private PushEntity entity;

    /**
     * The action of a notification.
     */
    @ColumnInfo(name = COLUMN_ACTION)
    @NonNull
    private PushAction action;

    /**
     * The category of the Push Notification.
     */
    @NonNull
    @ColumnInfo(name = COLUMN_CATEGORY)
    private PushCategory category;

    /**
     * The entity version number.
     */
    @ColumnInfo(name = COLUMN_VERSION)
    private long version;

    /**
     * The time that the notification was sent.
     */
    @ColumnInfo(name = COLUMN_TIMESTAMP)
    private long timestamp;

    /**
     * The custom fields of the Push Notification.
     */
    @ColumnInfo(name = COLUMN_CUSTOM_FIELDS_AS_STRING)
    private String customFieldsAsString;

    /**
     * The custom fields of the Push Notifications in object format.
     */
    @ColumnInfo(name = COLUMN_CUSTOM_FIELDS)
    private HashMap<String, String> customFields;

    /**
     * The message (or body).
     */
    @ColumnInfo(name = COLUMN_MESSAGE)
    private String message;

    /**
     * The Title of the Notification
     */
    @ColumnInfo(name = COLUMN_TITLE)
    private String title;

    /**
     * Unique identifier for the record on the server.
     */
    @NonNull
    @ColumnInfo(name = COLUMN_ID)
    private String id;

    /**
     * Object identifier for additional metadata associated with the notification.
     */
    @ColumnInfo(name = COLUMN_META_DATA_ID)
    private String metadataID;


    /**
     * Unique identifier within a database.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = COLUMN_DATABASE_ID)
    private String databaseId;

    /**
     * Unique identifier for each request.
     */
    @NonNull
    @ColumnInfo(name = COLUMN_PUSH_REQUEST_ID)
    private String requestId;

    /**
     * Creates a {@link PushResult} object which contains a {@link List} of {@link Push} objects.
     * The list of {@link Push} can be accessed by calling the method <code>getResult()</code> on the returned
     * {@link PushResult}.
     * @param mContext A {@link Context} object
     * @param params The {@link PushQueryParameters} as filter options for obtaining the list of {@link Push} notifications.
     * @param callback The {@link PagedResultCallback} you wish to receive when {@link Push#get(Context, PushQueryParameters)}
     *                 has been successful, or unsuccessful.
     * @return A {@link PushResult} object which contains a {@link List} of {@link Push} objects.
     */
    @Deprecated
    public static PushResult get(@NonNull final Context mContext, @NonNull final PushQueryParameters params, final PagedResultCallback<Push> callback) {
        // Each call creates its own single-thread executor and a handler bound to the main looper;
        // both go to PushResult with the query parameters.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final PushResult result = new PushResult(mContext, callback, executor, params, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializePushNotification deserializer = new DeserializePushNotification();
                    // Runs on the executor thread, so the network call and the database work below
                    // do not block the caller.
                    Result<PagedResponse<Push>> responseObject = FlyAway.get(mContext, API, params, new DeserializePagedResponse<>(deserializer), "Push.get");
                    // Caching only happens for a completed request; any other status is still
                    // passed to the result unchanged below.
                    if (responseObject.getStatus() == RequestStatus.COMPLETED) {
                        List<String> pushNotificationIdsBeforeGettingFromServer = null;
                        // A request counts as the first page when the offset parameter is missing,
                        // empty, or its first value is "0". Only then, and only with a caching
                        // key, are the ids already cached under that key read.
                        if (params.getQueryParams().get("offset") == null
                                || params.getQueryParams().get("offset").size() == 0
                                || params.getQueryParams().get("offset").get(0).equals("0")) {
                            if (params.getCachingKey() != null) {
                                pushNotificationIdsBeforeGettingFromServer = CommonsDatabase.getDatabase(mContext).cachingEntryDAO().getUniqueIdsByCachingKey(params.getCachingKey());
                            }
                        }
                        // Caps how many returned items are cached. Example: limit 10, offset 0, 15
                        // items gives 10; limit 20, offset 0, 15 items gives 15; limit 40, offset
                        // 30, 15 items gives 40 - 30 = 10.
                        int cachingLimit = params.getCachingLimit() < (responseObject.getResult().getItems().size() + responseObject.getResult().getPagination().getOffset()) ?
                                (int) (params.getCachingLimit() - responseObject.getResult().getPagination().getOffset()) : responseObject.getResult().getItems().size();
                        // Nothing is written when there is no caching key or the cap is zero or
                        // negative.
                        if (params.getCachingKey() != null && cachingLimit > 0) {
                            ArrayList<CachingEntry> cachingEntries = new ArrayList<>();
                            ArrayList<Push> cachingEnforced = new ArrayList<>();
                            // Stops at whichever comes first, the list size or the cap, so a cap
                            // above the page size never reads past the list.
                            for (int i = 0; i < responseObject.getResult().getItems().size() && i < cachingLimit; i++) {
                                cachingEnforced.add(responseObject.getResult().getItems().get(i));
                                // Entries are stored under the query's caching key paired with each
                                // notification id.
                                cachingEntries.add(new CachingEntry(params.getCachingKey(),
                                        responseObject.getResult().getItems().get(i).getId()));
                            }
                            // Existing entries for the caching key are cleared only when an id
                            // list was read above, that is for the first page.
                            if (pushNotificationIdsBeforeGettingFromServer != null) {
                                CommonsDatabase.getDatabase(mContext).cachingEntryDAO().deleteAllByCachingKey(params.getCachingKey());
                            }
                            // Inserted after any clearing, so the new rows are not removed by it.
                            CommonsDatabase.getDatabase(mContext).cachingEntryDAO().insert(cachingEntries);
                        }
                    }
                    // Set for every status, including failures reported in the response itself.
                    result.setResult(responseObject);
                } catch (CyrizoException e) {
                    // Only CyrizoException is turned into a failed result here; other exceptions
                    // are not caught.
                    result.setResult(new Result<>(e, "Push.get failed"));
                }
            }
        });
        // Returned at once, before the request finishes; the outcome arrives through the result
        // and the callback.
        return result;
    }

    /**
     * Executes a delete request for the current {@link Push} object on the server and returns a <b>{@link BasicResult}</b> object
     * which contains the result of the request.
     * <ul>
     *     <li><code>getResult().getStatus()</code> will indicate the status of the request</li>
     * </ul>
     * @param mContext A {@link Context} object.
     * @param callback The {@link BasicResultCallback} you wish to receive when {@link Push#delete(Context, BasicResultCallback)}
     *                 has been successful, or unsuccessful.
     * @return A <b>{@link BasicResult}</b> object which contains the result of the request.
     */
    @Deprecated
    public BasicResult delete(@NonNull final Context mContext, @NonNull final BasicResultCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deletes the record addressed by this object's server id under API.
                    Result<Void> responseObject = FlyAway.delete(mContext, API, "Push.delete", id);
                    result.setResult(responseObject);
                } catch (CyrizoException e) {
                    // A thrown CyrizoException marks the result failed; a response with an error
                    // status goes through setResult instead.
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    /**
     * Getter for <b>action</b>
     * @return action for the action the Push Notification should lead to
     */
    @Deprecated
    @NonNull
    public PushAction getAction() {
        return action;
    }

    /**
     * Getter for <b>category</b>
     * @return category for the category of the Push Notification
     */
    @Deprecated
    @NonNull
    public PushCategory getCategory() {
        return category;
    }

    /**
     * Getter for <b>customFields</b>
     * @return customFields for the custom fields associated with the Push Notification
     */
    @Deprecated
    public HashMap<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Getter for <b>customFieldsAsString</b>
     * @return customFieldsAsString for the custom fields from the JSON string
     */
    @Deprecated
    public String getCustomFieldsAsString() {
        return customFieldsAsString;
    }

    /**
     * Getter for <b>databaseId</b>
     * @return databaseId for the database unique identifier of the Push Notification
     */
    @Deprecated
    @NonNull
    public String getDatabaseId() {
        return databaseId;
    }

    /**
     * Getter for <b>entity</b>
     * @return entity for the entity of the Push Notification
     */
    @Deprecated
    @NonNull
    public PushEntity getEntity() {
        return entity;
    }

    /**
     * Getter for <b>id</b>
     * @return id for the unique identifier of the record on the server
     */
    @Deprecated
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Get the message
     * @return the Push Notification message to be displayed with the Notification
     */
    @Deprecated
    public String getMessage() {
        return message;
    }

    /**
     * Get the <b>metadataID</b>
     * @return metadataID is the ID of the additional metadata for the Push Notification
     */
    @Deprecated
    @Nullable
    public String getMetadataID() {
        return metadataID;
    }

    /**
     * Get the <b>requestId</b>
     * @return requestId for the unique identifier for each request.
     */
    @Deprecated
    @NonNull
    public String getRequestId() {
        return requestId;
    }

    /**
     * Get the timestamp
     * @return the timestamp of when the Push Notification was sent
     */
    @Deprecated
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the title of the push notification
     * @return the title of the Push Notification to be displayed with the Notification
     */
    @Deprecated
    public String getTitle() {
        return title;
    }


    /**
     * Get the version
     * @return the entity version number
     */
    @Deprecated
    public long getVersion() {
        return version;
    }

    /**
     * Set the {@link PushAction}
     * @param action a {@link PushAction}
     */
    @Deprecated
    public void setAction(@NonNull PushAction action) {
        this.action = action;
    }

    /**
     * Set the {@link PushCategory}
     * @param category a {@link PushCategory}
     */
    @Deprecated
    public void setCategory(@NonNull PushCategory category) {
        this.category = category;
    }

    /**
     * Set the custom fields for the Push Notification
     * @param customFields a {@link HashMap} of String keys and values
     */
    @Deprecated
    public void setCustomFields(HashMap<String, String> customFields) {
        this.customFields = customFields;
    }

    /**
     * Set the customFieldsAsString.
     * @param customFieldsAsString a JSONObject (as a String) to be set as a part of the Push model
     */
    @Deprecated
    public void setCustomFieldsAsString(String customFieldsAsString) {
        this.customFieldsAsString = customFieldsAsString;
    }

    /**
     * Set the database ID for the Push
     * @param databaseId the database ID
     */
    @Deprecated
    public void setDatabaseId(@NonNull String databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * Set the {@link PushEntity}
     * @param entity a {@link PushEntity}
     */
    @Deprecated
    public void setEntity(@NonNull PushEntity entity) {
        this.entity = entity;
    }

    /**
     * Set the ID of the Push Notification
     * @param id the unique id of the Push Notification
     */
    @Deprecated
    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Set the message for the Push Notification
     * @param message a String
     */
    @Deprecated
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Set the metadata ID for the Push
     * @param metadataID the metadata ID
     */
    @Deprecated
    public void setMetadataID(String metadataID) {
        this.metadataID = metadataID;
    }

    /**
     * Set the request ID
     * @param requestId the unique identifier for each request.
     */
    @Deprecated
    public void setRequestId(@NonNull String requestId) {
        this.requestId = requestId;
    }

    /**
     * Set the timestamp for the Push Notification
     * @param timestamp the time the notification was sent
     */
    @Deprecated
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Set the title for the Push Notification
     * @param title a String
     */
    @Deprecated
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set the version of the Push Notification
     * @param version version for the entity
     */
    @Deprecated
    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Reads keys from entity, action and category, so a null in any of them throws
        // NullPointerException. id, body and metadataID are written without quotes.
        return StringBuilderHelper.newBuilder("{ \"id\" : ").append(id)
                                             .append(", \"version\" : ").append(version)
                                             .append(", \"timestamp\" : ").append(timestamp)
                                             .append(", \"entity\" : \"").append(entity.getKey())
                                             .append("\", \"action\" : \"").append(action.getKey())
                                             .append("\", \"category\" : \"").append(category.getKey())
                                             .append("\", \"title\" : \"").append(title)
                                             .append("\", \"alert\" : \"").append(message)
                                             .append("\", \"body\" : ").append(customFieldsAsString)
                                             .append(", \"metadataID\" : ").append(metadataID).append('}').toString();
    }

    @Deprecated
    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }

    @Deprecated
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in Push(Parcel) exactly; the parcel carries
        // no field names. customFields is not written and is rebuilt from customFieldsAsString on
        // read.
        dest.writeString(entity.getKey());
        dest.writeString(action.getKey());
        dest.writeString(category.getKey());
        dest.writeLong(version);
        dest.writeLong(timestamp);
        dest.writeString(customFieldsAsString);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(metadataID);
        // databaseId is carried as is rather than rebuilt from id and timestamp.
        dest.writeString(databaseId);
        dest.writeString(requestId);
    }

    @Deprecated
    public static final Parcelable.Creator<Push> CREATOR = new Parcelable.Creator<Push>() {

        @Override
        public Push createFromParcel(Parcel source) {
            // Delegates to the parcel constructor, which reads fields in the order writeToParcel
            // wrote them.
            return new Push(source);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };

    /**
     * Retrieves {@link Push} notifications without a callback.
     * @param mContext A {@link Context} object
     * @param params the {@link PushQueryParameters} to apply.
     * @return A {@link PushResult} object which contains a {@link List} of {@link Push} objects.
     */
    @Deprecated
    public static PushResult get(@NonNull final Context mContext, @NonNull final PushQueryParameters params) {
        // Passes a null callback, so the outcome is only available from the returned PushResult.
        return get(mContext, params, null);
    }

    /**
     * Constructor for {@link Push}
     * @param id the notification id.
     * @param entity the notification's entity.
     * @param action the notification's action.
     * @param category the notification's category.
     * @param requestId the unique identifier for each request.
     * @param version the entity version number.
     * @param timestamp the time the notification was sent.
     * @param title the notification title.
     * @param message the notification message.
     */
    @Deprecated
    @Ignore
    public Push(@NonNull String id, @NonNull String entity, @NonNull String action, @NonNull String category,
                @NonNull String requestId, long version, long timestamp,
                String title, String message) {
        this.id = id;
        // Keys are turned into enum values by fromKey; what an unmatched key yields is decided
        // there.
        this.entity = PushEntity.fromKey(entity);
        this.action = PushAction.fromKey(action);
        this.category = PushCategory.fromKey(category);
        this.version = version;
        this.timestamp = timestamp;
        this.title = title;
        this.message = message;
        // Starts with an empty map so customFields is non-null after this constructor.
        customFields = new HashMap<>();
        // databaseId is derived from id and timestamp here; changing either afterwards through a
        // setter does not update it.
        this.databaseId = id + "_" + timestamp;
        this.requestId = requestId;
    }

    /**
     * Constructor for {@link Push}
     * @param id the notification id.
     * @param entity the notification's entity.
     * @param action the notification's action.
     * @param category the notification's category.
     * @param requestId the unique identifier for each request.
     * @param version the entity version number.
     * @param timestamp the time the notification was sent.
     * @param title the notification title.
     * @param message the notification messages.
     * @param customFieldsAsString custom fields as String.
     * @param metadataID the metadata as ID.
     */
    @Deprecated
    @Ignore
    public Push(@NonNull String id, @NonNull String entity, @NonNull String action, @NonNull String category,
                @NonNull String requestId, long version, long timestamp,
                String title, String message, String customFieldsAsString, String metadataID) {
        // Runs the base constructor first, so databaseId and the empty customFields map are set
        // before the extra fields.
        this(id, entity, action, category, requestId, version, timestamp, title, message);
        this.customFieldsAsString = customFieldsAsString;
        this.metadataID = metadataID;
        IDeserializer<HashMap<String, String>> deserializer = new DeserializePushNotificationCustomFields();
        // The map is replaced only when parsing gives a non-null value; otherwise the empty map
        // from the base constructor stays. Parsing runs twice on the same string.
        if (deserializer.fromJson(this.customFieldsAsString) != null) {
            this.customFields = deserializer.fromJson(this.customFieldsAsString);
        }
    }


    /**
     * Constructor for {@link Push}
     * @param id the notification id.
     * @param entity the notification's entity, {@link PushEntity}.
     * @param action the notification's action, {@link PushAction}.
     * @param category the notification's category, {@link PushCategory}.
     * @param requestId the unique identifier for each request.
     * @param version the entity version number.
     * @param timestamp the time the notification was sent.
     * @param title the notification title.
     * @param message the notification messages.
     * @param customFieldsAsString custom fields as String.
     * @param metadataID the metadata as ID.
     */
    @Deprecated
    public Push(@NonNull String id, @NonNull PushEntity entity, @NonNull PushAction action, @NonNull PushCategory category,
                @NonNull String requestId, long version, long timestamp, String title, String message,
                String customFieldsAsString, String metadataID) {
        // Converts the enums to keys and passes them to the string constructor, which maps them
        // back through fromKey.
        this(id, entity.getKey(), action.getKey(), category.getKey(),
                requestId, version, timestamp, title, message);
        this.customFieldsAsString = customFieldsAsString;
        this.metadataID = metadataID;
        IDeserializer<HashMap<String, String>> deserializer = new DeserializePushNotificationCustomFields();
        if (deserializer.fromJson(this.customFieldsAsString) != null) {
            this.customFields = deserializer.fromJson(this.customFieldsAsString);
        }
    }

    /**
     * Parcelable Constructor
     * @param source the {@link Parcel} to read from
     */
    @Deprecated
    @Ignore
    public Push(Parcel source) {
        // Reads must follow the exact order used in writeToParcel; reordering either side shifts
        // every later field.
        this.entity = PushEntity.fromKey(source.readString());
        this.action = PushAction.fromKey(source.readString());
        this.category = PushCategory.fromKey(source.readString());
        this.version = source.readLong();
        this.timestamp = source.readLong();
        this.customFieldsAsString = source.readString();
        this.message = source.readString();
        this.title = source.readString();
        this.id = source.readString();
        this.metadataID = source.readString();
        // databaseId comes from the parcel, not from DatabaseIds.createId.
        this.databaseId = source.readString();
        this.requestId = source.readString();
        IDeserializer<HashMap<String, String>> deserializer = new DeserializePushNotificationCustomFields();
        // Unlike the other constructors, a null parse result is stored as is, so customFields can
        // be null after unparcelling.
        this.customFields = deserializer.fromJson(this.customFieldsAsString);
    }
}
