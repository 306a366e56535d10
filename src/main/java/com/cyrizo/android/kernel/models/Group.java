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

import com.cyrizo.android.kernel.db.KernelDatabase;
import com.cyrizo.android.kernel.deserializers.DeserializeGroup;
import com.cyrizo.android.kernel.models.results.GroupResult;
import com.cyrizo.android.kernel.utilities.GroupParameters;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.models.CachingEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <h1>Group</h1>
 * <p>Entity class for representing Group along with its associated Experiences.</p>
 */
@Entity(tableName = "groups")
public class Group implements Parcelable {

    public static final String GROUP_TAG = "Group";

    /**
     * Used both for the paged get and for delete by id.
     */
    public static final String API = "/kernel/experiences/relevantgroups";

    /**
     * Must be set before a group can be stored, since Room needs a non-null key.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String creatorId;
    /**
     * Not stored in the groups table. A group built by Room keeps a null experience list unless
     * setExperiences is called.
     */
    @Ignore
    private ArrayList<Experience> experiences;
    private LocalizedValue nameObject;
    private LocalizedValue descriptionObject;
    private long createdAt;
    private long modifiedAt;
    private String defaultLanguage;

    /**
     * Default constructor for Group.
     */
    public Group() {

    }

    /**
     * Constructor for Group.
     *
     * @param in - Parcel object for deserializing the group.
     */
    @Ignore
    public Group(Parcel in) {
        // Reads must keep the order and type of writeToParcel exactly.
        id = in.readString();
        creatorId = in.readString();
        experiences = in.createTypedArrayList(Experience.CREATOR);
        nameObject = in.readParcelable(LocalizedValue.class.getClassLoader());
        descriptionObject = in.readParcelable(LocalizedValue.class.getClassLoader());
        createdAt = in.readLong();
        modifiedAt = in.readLong();
        defaultLanguage = in.readString();
    }

    /**
     * Constructor for Group.
     *
     * @param id Group ID
     * @param creatorId Creator ID
     * @param experiences List of Experiences associated within a Group
     * @param createdAt timestamp of when this group was created.
     * @param modifiedAt timestamp of when this group was last modified.
     * @param defaultLang default language of this group.
     */
    @Ignore
    public Group(@NonNull String id, @NonNull String creatorId, @NonNull ArrayList<Experience> experiences, long createdAt, long modifiedAt, @NonNull String defaultLang) {
        this.id = id;
        this.creatorId = creatorId;
        this.experiences = experiences;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.defaultLanguage = defaultLang;

        // Both languages are the group default, so getName and getDescription resolve to the
        // default-language entry first.
        nameObject = new LocalizedValue(defaultLang, defaultLang);
        descriptionObject = new LocalizedValue(defaultLang, defaultLang);
    }

    /**
     * Creates a GroupResult and execute then execute the GoupResult.
     * GroupResult are asynchronogsly executed.
     *
     * @param mContext Context object for the groups API call and the databases
     * @param params GroupParameters object in order to set filters for the
     *               groups API call.
     * @param callback Callback object for delegating asynchronous groups API call.
     * @return GroupResult class for storing intermediary data for the
     * asynchronous groups API call.
     */
    public static GroupResult get(final Context mContext,
                                  final GroupParameters params,
                                  final PagedResultCallback<Group> callback) {

        Handler callbackThread = new Handler(Looper.getMainLooper());
        // A new single-thread executor per call, handed to the GroupResult together with the
        // main-looper handler.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        final GroupResult result = new GroupResult(mContext, params, callback, executor, callbackThread);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializePagedResponse<Group> deserializer =
                            new DeserializePagedResponse<Group>(new DeserializeGroup(mContext)) ;
                    Result<PagedResponse<Group>> response = FlyAway.get(mContext, API, params, deserializer, "Group.get");

                    // Cache updates happen only for a completed request; other statuses pass
                    // straight through to the result.
                    if (response.getStatus() == RequestStatus.COMPLETED) {
                        // Only the first page clears earlier entries for the caching key, so later
                        // pages add to the cache instead of replacing it. The first page has no
                        // offset, an empty offset list or offset "0".
                        if (params.getQueryParams().get("offset") == null || params.getQueryParams().get("offset").size() == 0 || (params.getQueryParams().get("offset").get(0).equals("0"))) {
                            if (params.getCachingKey() != null) {
                                List<String> list = CommonsDatabase.getDatabase(mContext).cachingEntryDAO().getIdsByCachingKey(params.getCachingKey());
                                KernelDatabase.getDatabase(mContext).groupDao().deleteByIds(list);
                                CommonsDatabase.getDatabase(mContext).cachingEntryDAO().deleteAllByCachingKey(params.getCachingKey());
                            }
                        }

                        int processedSize;
                        // Example with caching limit 20: offset 0 and 15 items gives 20 < 15
                        // false, so 15. Offset 10 and 15 items gives 20 < 25, so 20 - 10 = 10.
                        if ((params.getCachingLimit() < response.getResult().getItems().size() + response.getResult().getPagination().getOffset())) {
                            processedSize = (int) (params.getCachingLimit() - response.getResult().getPagination().getOffset());
                        } else {
                            processedSize = response.getResult().getItems().size();
                        }

                        // Nothing is cached without a caching key, or when processedSize is zero.
                        if (params.getCachingKey() != null && processedSize > 0) {
                            ArrayList<CachingEntry> entries = new ArrayList<>();
                            ArrayList<Group> groups = new ArrayList<>();
                            // Stops at the smaller of the page size and processedSize, so 15 items
                            // with processedSize 20 stores 15.
                            for (int cnt = 0; ((cnt < response.getResult().getItems().size()) && (cnt < processedSize)); cnt++) {
                                groups.add(response.getResult().getItems().get(cnt));
                                entries.add(new CachingEntry(params.getCachingKey(), response.getResult().getItems().get(cnt).getId()));
                            }
                            // Groups are written before their caching entries. Their experiences
                            // are not written because Room ignores that field.
                            KernelDatabase.getDatabase(mContext).groupDao().insert(groups);
                            CommonsDatabase.getDatabase(mContext).cachingEntryDAO().insert(entries);
                        }
                    }

                    // Set for every status; a non-completed response reaches the caller unchanged.
                    result.setResult(response);
                } catch (Exception ex) {
                    Logger.appendTag(GROUP_TAG).e("Failed to set GroupResult with Result of PagedResponse<Group>. "+ex);
                    if (ex instanceof CyrizoException) {
                        result.setResult(new Result<PagedResponse<Group>>((CyrizoException)ex, "Group.get() failed"));
                    } else {
                        result.setResult(new Result<PagedResponse<Group>>(new CyrizoException(ex), "Group.get() failed"));
                    }
                }
            }
        });

        return result;
    }

    /**
     * Creates a GroupResult without a callback and executes it asynchronously.
     *
     * @param mContext Context object for the groups API call and the databases
     * @param params GroupParameters object in order to set filters for the
     *               groups API call.
     * @return GroupResult class for storing intermediary data for the
     * asynchronous groups API call.
     */
    public static GroupResult get(final Context mContext,
                                  final GroupParameters params) {
        // Same request with a null callback.
        return get(mContext, params, null);
    }

    /**
     * Deletes the Group through the API and, on success, from the Database.
     *
     * @param mContext Context object for the groups API call and the database
     * @param callback Callback object for delegating asynchronous groups API call.
     * @return BasicResult class for storing intermediary data for the
     * asynchronous groups API call.
     */
    public BasicResult delete(final Context mContext, final BasicResultCallback callback) {
        // Thrown on the calling thread before anything is scheduled.
        if (id == null) {
            throw new IllegalArgumentException("You must have an id set to able to delete an Group");
        }

        Handler callbackThread = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult request = new BasicResult(callback, callbackThread, executor);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Result result = FlyAway.delete(mContext, API, "Group.delete", id);
                    // The local row goes only after the server reports completion, so a failed
                    // request keeps the cached group.
                    if (result.getStatus() == RequestStatus.COMPLETED) {
                        KernelDatabase.getDatabase(mContext).groupDao().delete(Group.this);
                    }
                    request.setResult(result);
                } catch (Exception ex) {
                    Logger.appendTag(GROUP_TAG).e("Failed to set BasicResult with Result. "+ex);
                    if (ex instanceof CyrizoException) {
                        request.setFailed((CyrizoException)ex);
                    } else {
                        request.setFailed(new CyrizoException(ex));
                    }
                }
            }
        });

        return request;
    }

    /**
     * Gets timestamp of when this Group was created.
     *
     * @return long representing timestamp of when this Group was created.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets Id of user who created this Group.
     *
     * @return String representing the Id of user who created this Group.
     */
    public String getCreatorId() {
        return creatorId;
    }

    /**
     * Gets default language of this Group.
     *
     * @return String representing the default language of this Group.
     */
    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Gets localized description string of this Group.
     *
     * @return String representing the localized description string of this Group.
     */
    public String getDescription() {
        return descriptionObject.getValue();
    }

    /**
     * Gets localized description object of this Group.
     *
     * @return LocalizedValue representing the localized description object of this Group.
     */
    public LocalizedValue getDescriptionObject() {
        return descriptionObject;
    }

    /**
     * Gets the list of Experiences associated with this Group.
     *
     * @return ArrayList of Experience representing the list of Experiences associated with this Group.
     */
    public ArrayList<Experience> getExperiences() {
        return experiences;
    }

    /**
     * Gets the Group id.
     *
     * @return String representing the Group id.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets last modified timestamp associated with this Group.
     *
     * @return long representing the last modified timestamp associated with this Group.
     */
    public long getModifiedAt() {
        return modifiedAt;
    }

    /**
     * Gets localized name string associated with this Group.
     *
     * @return String representing the localized name string associated with this Group.
     */
    public String getName() {
        return nameObject.getValue();
    }

    /**
     * Gets localized name object associated with this Group.
     *
     * @return LocalizedValue representing the localized name object associated iwth this Group.
     */
    public LocalizedValue getNameObject() {
        return nameObject;
    }

    /**
     * Sets created timestamp to this Group.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets creator id.
     */
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Sets default language to this Group.
     */
    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * Sets description of this Group with default language.
     */
    public void setDescription(@NonNull String description) {
        // Stored under defaultLanguage, so the default language must be set first.
        this.descriptionObject.addValue(defaultLanguage, description);
    }

    /**
     * Sets description object of this Group.
     */
    public void setDescriptionObject(LocalizedValue descriptionObject) {
        this.descriptionObject = descriptionObject;
    }

    /**
     * Sets experiences associated with this Group.
     */
    public void setExperiences(ArrayList<Experience> experiences) {
        this.experiences = experiences;
    }

    /**
     * Sets id of this Group.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Sets modified timestamp of this Group.
     */
    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    /**
     * Sets name of this Group with default language.
     */
    public void setName(@NonNull String name) {
        // Stored under defaultLanguage, so the default language must be set first.
        this.nameObject.addValue(defaultLanguage, name);
    }

    /**
     * Sets name object of this Group.
     */
    public void setNameObject(LocalizedValue nameObject) {
        this.nameObject = nameObject;
    }

    /**
     * Sets description of this Group with provided language code.
     */
    public void setDescription(@NonNull String languageCode, @NonNull String description) {
        this.descriptionObject.addValue(languageCode, description);
    }

    /**
     * Sets name of this Group with provided language code.
     */
    public void setName(@NonNull String languageCode, @NonNull String name) {
        this.nameObject.addValue(languageCode, name);
    }

    /**
     * Gets group description in provided language code.
     */
    public String getDescription(String languageCode) {
        return this.descriptionObject.getValue(languageCode);
    }

    /**
     * Gets group name in provided language code.
     */
    public String getName(String languageCode) {
        return this.nameObject.getValue(languageCode);
    }


    /*
    *-------------------------------------------------------------------------------------
    * Optimized Parcelable Interface functions
    * Note: read and write values in the same ORDER
    *-------------------------------------------------------------------------------------
    */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, creatorId, experiences, name, description, createdAt, modifiedAt,
        // defaultLanguage. Group(Parcel) reads in the same order.
        dest.writeString(id);
        dest.writeString(creatorId);
        // Paired with createTypedArrayList in Group(Parcel), which restores a null list as null.
        dest.writeTypedList(experiences);
        dest.writeParcelable(nameObject, flags);
        dest.writeParcelable(descriptionObject, flags);
        dest.writeLong(createdAt);
        dest.writeLong(modifiedAt);
        dest.writeString(defaultLanguage);
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
