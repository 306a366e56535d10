package com.cyrizo.android.kernel.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrizo.android.kernel.db.KernelDatabase;
import com.cyrizo.android.kernel.db.converters.JsonParserConverters;
import com.cyrizo.android.kernel.db.converters.ListStringConverters;
import com.cyrizo.android.kernel.db.converters.LocalizedValueConverters;
import com.cyrizo.android.kernel.deserializers.DeserializeContentInstance;
import com.cyrizo.android.kernel.models.results.ContentResult;
import com.cyrizo.android.kernel.utilities.ContentDataDeserializer;
import com.cyrizo.android.kernel.utilities.ContentParameters;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.ListResult;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.ListResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.JsonParser;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.CachingEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <h1>Content</h1>
 * <p>Entity class for one content instance of the kernel: its template, localized name and
 * description, timestamps, labels and its data, kept as the JSON the gateway sent and turned into
 * a template model with {@link #getData(Context, Class)}.</p>
 */
@Entity(tableName = "content")
public class Content implements Parcelable {

    public static final String CONTENT_TAG = "Content";

    /**
     * Content instances; one instance is at API/{id}.
     */
    public static final String API = "/kernel/content/instances";

    @PrimaryKey
    @NonNull
    private String id = "";
    private String templateId;
    @TypeConverters(LocalizedValueConverters.class)
    private LocalizedValue nameObject;
    @TypeConverters(LocalizedValueConverters.class)
    private LocalizedValue descriptionObject;
    private long createdAt;
    private long modifiedAt;
    private long evaluatedAt;
    private String icon;
    private String dataAsJson;
    private String type;
    private String experienceId;
    private String pushRequestId;
    @TypeConverters(JsonParserConverters.class)
    private JsonParser metadata;
    private boolean isFavourite;
    @TypeConverters(ListStringConverters.class)
    private ArrayList<String> labels;

    /**
     * The data deserialized by the last getData, kept until clearDeserializedObject.
     */
    @Ignore
    private transient Object deserializedObject;

    public Content() {
    }

    public Content(String id, String templateId, String icon, String defaultLanguage, String deviceLanguage,
                   long createdAt, long modifiedAt, long evaluatedAt, String dataAsJson,
                   ArrayList<String> labels, String type) {
        this(id, templateId, icon, defaultLanguage, deviceLanguage, createdAt, modifiedAt, evaluatedAt,
                dataAsJson, labels, type, null, null);
    }

    public Content(String id, String templateId, String icon, String defaultLanguage, String deviceLanguage,
                   long createdAt, long modifiedAt, long evaluatedAt, String dataAsJson,
                   ArrayList<String> labels, String type, String experienceId, String pushRequestId) {
        this.id = id;
        this.templateId = templateId;
        this.icon = icon;
        this.nameObject = new LocalizedValue(defaultLanguage, deviceLanguage);
        this.descriptionObject = new LocalizedValue(defaultLanguage, deviceLanguage);
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.evaluatedAt = evaluatedAt;
        this.dataAsJson = dataAsJson;
        this.labels = labels;
        this.type = type;
        this.experienceId = experienceId;
        this.pushRequestId = pushRequestId;
    }

    /**
     * Asks the gateway for a page of content instances matching the parameters. With a caching
     * key, the first page replaces the content cached under that key and up to the caching limit
     * of the received items are stored.
     */
    public static ContentResult get(final Context context, final ContentParameters params,
                                    final PagedResultCallback<Content> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final ContentResult result = new ContentResult(context, params, callback, executor, new Handler(Looper.getMainLooper()));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializePagedResponse<Content> deserializer =
                            new DeserializePagedResponse<Content>(new DeserializeContentInstance(context));
                    Result<PagedResponse<Content>> response = FlyAway.get(context, params.getUrl(), params, deserializer, "Content.get");
                    if (response.getStatus() == RequestStatus.COMPLETED && params.getCachingKey() != null) {
                        List<String> offset = params.getQueryParams().get("offset");
                        if (offset == null || offset.isEmpty() || offset.get(0).equals("0")) {
                            List<String> cached = CommonsDatabase.getDatabase(context).cachingEntryDAO().getIdsByCachingKey(params.getCachingKey());
                            KernelDatabase.getDatabase(context).contentDao().deleteByIds(cached);
                            CommonsDatabase.getDatabase(context).cachingEntryDAO().deleteAllByCachingKey(params.getCachingKey());
                        }
                        List<Content> items = response.getResult().getItems();
                        int processedSize = (int) Math.min(items.size(), params.getCachingLimit() - response.getResult().getPagination().getOffset());
                        ArrayList<Content> contents = new ArrayList<>();
                        ArrayList<CachingEntry> entries = new ArrayList<>();
                        for (int i = 0; i < processedSize; i++) {
                            contents.add(items.get(i));
                            entries.add(new CachingEntry(params.getCachingKey(), items.get(i).getId()));
                        }
                        if (!contents.isEmpty()) {
                            KernelDatabase.getDatabase(context).contentDao().insert(contents);
                            CommonsDatabase.getDatabase(context).cachingEntryDAO().insert(entries);
                        }
                    }
                    result.setResult(response);
                } catch (Exception ex) {
                    Logger.appendTag(CONTENT_TAG).e("Failed to set ContentResult. " + ex);
                    CyrizoException e = ex instanceof CyrizoException ? (CyrizoException) ex : new CyrizoException(ex);
                    result.setResult(new Result<PagedResponse<Content>>(e, "Content.get() failed"));
                }
            }
        });
        return result;
    }

    /**
     * Asks the gateway for each of the given content instances, in order; the first failure ends
     * the request. With store set, the received instances are written to the kernel database.
     */
    public static ListResult<Content> get(final Context context, final Collection<String> ids,
                                          final ListResultCallback<Content> callback, final boolean store) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final ListResult<Content> result = new ListResult<>(callback, new Handler(Looper.getMainLooper()), executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<Content> contents = new ArrayList<>();
                    for (String id : ids) {
                        Result<Content> response = fetch(context, id);
                        if (response.getStatus() != RequestStatus.COMPLETED || response.getResult() == null) {
                            result.setFailed(response.getException() != null ? response.getException()
                                    : new CyrizoException("Content " + id + " could not be retrieved"));
                            return;
                        }
                        contents.add(response.getResult());
                    }
                    if (store && !contents.isEmpty()) {
                        KernelDatabase.getDatabase(context).contentDao().insert(contents);
                    }
                    result.setSuccess(contents);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    /**
     * Asks the gateway for one content instance. With store set, it is written to the kernel
     * database.
     */
    public static ObjectResult<Content> getById(final Context context, final String id,
                                                final ObjectResultCallback<Content> callback, final boolean store) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final ObjectResult<Content> result = new ObjectResult<>(callback, new Handler(Looper.getMainLooper()), executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Result<Content> response = fetch(context, id);
                    if (store && response.getStatus() == RequestStatus.COMPLETED && response.getResult() != null) {
                        KernelDatabase.getDatabase(context).contentDao().insert(Collections.singletonList(response.getResult()));
                    }
                    result.setResult(response);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    private static Result<Content> fetch(Context context, String id) throws CyrizoException {
        return FlyAway.get(context, API + "/" + id, new DeserializeContentInstance(context), "Content.getById", Content.class);
    }

    /**
     * The content's data as an instance of the model class, kept until clearDeserializedObject.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(Context context, Class<T> model) throws CyrizoException {
        if (deserializedObject == null || !model.isInstance(deserializedObject)) {
            deserializedObject = ContentDataDeserializer.deserialize(context, id, model, dataAsJson);
        }
        return (T) deserializedObject;
    }

    public void clearDeserializedObject() {
        deserializedObject = null;
    }

    public String getName() {
        return nameObject == null ? null : nameObject.getValue();
    }

    public String getName(String language) {
        return nameObject == null ? null : nameObject.getValue(language);
    }

    public void setName(String language, String name) {
        nameObject.addValue(language, name);
    }

    public String getDescription() {
        return descriptionObject == null ? null : descriptionObject.getValue();
    }

    public String getDescription(String language) {
        return descriptionObject == null ? null : descriptionObject.getValue(language);
    }

    public void setDescription(String language, String description) {
        descriptionObject.addValue(language, description);
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public LocalizedValue getNameObject() {
        return nameObject;
    }

    public void setNameObject(LocalizedValue nameObject) {
        this.nameObject = nameObject;
    }

    public LocalizedValue getDescriptionObject() {
        return descriptionObject;
    }

    public void setDescriptionObject(LocalizedValue descriptionObject) {
        this.descriptionObject = descriptionObject;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public long getEvaluatedAt() {
        return evaluatedAt;
    }

    public void setEvaluatedAt(long evaluatedAt) {
        this.evaluatedAt = evaluatedAt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDataAsJson() {
        return dataAsJson;
    }

    public void setDataAsJson(String dataAsJson) {
        this.dataAsJson = dataAsJson;
        deserializedObject = null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public String getPushRequestId() {
        return pushRequestId;
    }

    public void setPushRequestId(String pushRequestId) {
        this.pushRequestId = pushRequestId;
    }

    public JsonParser getMetadata() {
        return metadata;
    }

    public void setMetadata(JsonParser metadata) {
        this.metadata = metadata;
    }

    public boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    /*
     * Parcelable: read and write values in the same ORDER. The metadata and the deserialized
     * object are not carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(templateId);
        dest.writeParcelable(nameObject, flags);
        dest.writeParcelable(descriptionObject, flags);
        dest.writeLong(createdAt);
        dest.writeLong(modifiedAt);
        dest.writeLong(evaluatedAt);
        dest.writeString(icon);
        dest.writeString(dataAsJson);
        dest.writeString(type);
        dest.writeString(experienceId);
        dest.writeString(pushRequestId);
        dest.writeInt(isFavourite ? 1 : 0);
        dest.writeStringList(labels);
    }

    protected Content(Parcel in) {
        id = in.readString();
        templateId = in.readString();
        nameObject = in.readParcelable(LocalizedValue.class.getClassLoader());
        descriptionObject = in.readParcelable(LocalizedValue.class.getClassLoader());
        createdAt = in.readLong();
        modifiedAt = in.readLong();
        evaluatedAt = in.readLong();
        icon = in.readString();
        dataAsJson = in.readString();
        type = in.readString();
        experienceId = in.readString();
        pushRequestId = in.readString();
        isFavourite = in.readInt() != 0;
        labels = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
