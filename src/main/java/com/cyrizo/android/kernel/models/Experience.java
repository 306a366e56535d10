package com.cyrizo.android.kernel.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrizo.android.kernel.db.converters.LocalizedValueConverters;
import com.cyrizo.android.kernel.deserializers.DeserializeExperience;
import com.cyrizo.android.kernel.models.results.ExperienceResult;
import com.cyrizo.android.kernel.utilities.ExperienceParameters;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <h1>Experience</h1>
 * <p>Entity class for representing Experience entity.</p>
 */
@Entity(tableName = "experiences")
public class Experience implements Parcelable {

    /**
     * Shared by get and delete; delete passes the id separately instead of putting it in this
     * path.
     */
    public static final String API = "/kernel/experiences";

    private String creatorID;

    private boolean isActive;

    /**
     * Primary key of the experiences table. delete refuses to run while it is null.
     */
    @PrimaryKey
    private String id;
    private long createdAt;
    private long modifiedAt;
    private ArrayList<String> labels;
    private LocalizedValue name;
    @TypeConverters(LocalizedValueConverters.class)
    private LocalizedValue description;
    private ArrayList<String> contentIds;

    /**
     * Constructor for Experience.
     *
     * @param creatorID - id of the user who initially created this experience.
     * @param isActive - flag to determine if this experience is active.
     */
    private Experience(String creatorID, boolean isActive) {
        // Base constructor for the other constructors. It leaves id, the timestamps, name,
        // description and both lists unset, so each caller must fill them.
        this.creatorID = creatorID;
        this.isActive = isActive;
    }

    /**
     * Constructor for Experience. The creator is the active user, or empty if there is none.
     *
     * @param context - Context object for accessing the database and the enabled languages.
     * @param defaultLanguage - Entity default language, also used when no language is enabled.
     * @param isActive - flag to determine if this experience is active.
     */
    public Experience(@NonNull Context context,
                      @NonNull String defaultLanguage,
                      boolean isActive) {
        // Reads the active user from the database on the calling thread. With no active user, the
        // creator id becomes an empty string rather than null.
        User user = CommonsDatabase.getDatabase(context).userDao().getActiveUser();

        this.creatorID = user != null ? user.getId() : "";
        this.isActive = isActive;
        ArrayList<String> enabledLanguagesAsArray = SharedElementsFactory.INSTANCE.get(context).getEnabledLanguagesAsArray();
        // The first enabled language acts as the device language. With no enabled languages both
        // languages are defaultLanguage. For example, enabled ["fr","en"] and default "en" give
        // LocalizedValue("en","fr").
        String defaultAppLanguage = enabledLanguagesAsArray.size() == 0 ? defaultLanguage : enabledLanguagesAsArray.get(0);
        this.name = new LocalizedValue(defaultLanguage, defaultAppLanguage);
        this.description = new LocalizedValue(defaultLanguage, defaultAppLanguage);
        // New experiences start with empty, non-null lists, so getters and parceling see real
        // lists.
        this.contentIds = new ArrayList<>();
        this.labels = new ArrayList<>();
    }

    /**
     * Constructor for Experience.
     *
     * @param id - unique id string for this experience.
     * @param creatorID - id of the user who initially created this experience.
     * @param entityDefaultLanguage - Entity default language.
     * @param isActive - flag to determine if this experience is active.
     * @param createdAt - timestamp of when this experience was created.
     * @param modifiedAt - timestamp of when this experience was modified.
     * @param deviceDefaultLanguage - device default language.
     * @param labels - Entity labels.
     * @param contentIds - Entity contentIds.
     */
    public Experience(@NonNull String id,
                      @NonNull String creatorID,
                      @NonNull String entityDefaultLanguage,
                      boolean isActive,
                      long createdAt,
                      long modifiedAt,
                      @NonNull String deviceDefaultLanguage,
                      ArrayList<String> labels,
                      ArrayList<String> contentIds) {
        // contentIds is assigned after delegation because the delegated constructor never sets it
        // and would leave it null.
        this(id, creatorID, entityDefaultLanguage, isActive, createdAt, modifiedAt, deviceDefaultLanguage, labels);
        this.contentIds = contentIds;
    }

    /**
     * Constructor for Experience.
     *
     * @param id - unique id string for this experience.
     * @param creatorID - id of the user who initially created this experience.
     * @param entityDefaultLanguage - Entity default language.
     * @param isActive - flag to determine if this experience is active.
     * @param createdAt - timestamp of when this experience was created.
     * @param modifiedAt - timestamp of when this experience was modified.
     * @param deviceDefaultLanguage - device default language.
     * @param labels - Entity labels.
     */
    public Experience(@NonNull String id,
                      @NonNull String creatorID,
                      @NonNull String entityDefaultLanguage,
                      boolean isActive,
                      long createdAt,
                      long modifiedAt,
                      @NonNull String deviceDefaultLanguage,
                      ArrayList<String> labels) {
        this(creatorID, isActive);
        this.id = id;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        // name and description start with no values; values are added through setName and
        // setDescription.
        this.name = new LocalizedValue(entityDefaultLanguage, deviceDefaultLanguage);
        this.description = new LocalizedValue(entityDefaultLanguage, deviceDefaultLanguage);
        // Stored as given, including null. getLabels later replaces null with an empty list.
        this.labels = labels;
    }

    /**
     * Constructor for Experience.
     *
     * @param in - Parcel object for deserializing experiences.
     */
    public Experience(Parcel in) {
        // Java evaluates arguments left to right, so creatorID is read before the active flag.
        // Every read here must keep the order and type of the writes in writeToParcel.
        this(in.readString(),
                in.readInt() == 1);
        id = in.readString();
        createdAt = in.readLong();
        modifiedAt = in.readLong();
        labels = in.createStringArrayList();
        name = in.readParcelable(LocalizedValue.class.getClassLoader());
        description = in.readParcelable(LocalizedValue.class.getClassLoader());
        contentIds = in.createStringArrayList();
    }

    /**
     * Creates a new requests object for Experiences API call.
     *
     * @param context - Context object for the experiences API call.
     * @param experienceParameters - ExperienceParameters object in order to set filters for the
     *                             experiences API call.
     * @param callback - Callback object for delegating asynchronous experiences API call.
     * @return ExperienceResult class for storing intermediary data for the
     * asynchronous experiences API call.
     */
    public static ExperienceResult get(final Context context,
                                       final ExperienceParameters experienceParameters,
                                       final PagedResultCallback<Experience> callback){
        Handler callbackThread = new Handler(Looper.getMainLooper());
        // Each call creates its own single-thread executor, and the result object receives it
        // together with the main-looper handler.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        final ExperienceResult result = new ExperienceResult(context, experienceParameters, callback, executor, callbackThread);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // DeserializeExperience parses each item and DeserializePagedResponse wraps it
                    // to read a whole page.
                    DeserializePagedResponse<Experience> deserializer = new DeserializePagedResponse<Experience>(new DeserializeExperience(context));
                    Result<PagedResponse<Experience>> response = FlyAway.get(context, API, experienceParameters, deserializer, "FlyExperience.get");

                    // The result was already returned to the caller; it is filled in later from
                    // the worker thread.
                    result.setResult(response);
                } catch (CyrizoException ex) {
                    // Only CyrizoException becomes a failed result here, so request failures
                    // never throw from get itself.
                    result.setResult(new Result<PagedResponse<Experience>>(ex, "Experience.get() failed"));
                }
            }
        });

        return result;
    }

    /**
     * Creates a new requests object for Experiences API detele call.
     *
     * @param context - Context object for the experiences API delete call.
     * @param callback - Callback object for delegating asynchronous experiences API delete call.
     * @return BasicResult class for storing intermediary data for the
     * asynchronous experiences API delete call.
     */
    public BasicResult delete(final Context context, final BasicResultCallback callback) {
        // Checked on the calling thread before anything is scheduled, so a missing id throws at
        // once instead of reaching the callback.
        if (id == null) {
            throw new IllegalArgumentException("You must have an id set to able to delete an Experience");
        }

        Handler callbackThread = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult request = new BasicResult(callback, callbackThread, executor);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the server copy is targeted. Unlike Group.delete, no local database row
                    // is removed.
                    Result result = FlyAway.delete(context, API, "Experience.delete", id);
                    request.setResult(result);
                } catch (CyrizoException ex) {
                    request.setFailed(ex);
                }
            }
        });

        return request;
    }


    /**
     * Gets all the contentIds attached to a particular experience.
     *
     * @return List of Strings for all the contendIds.
     */
    public ArrayList<String> getContentIds() {
        // A null list yields a fresh empty list that is not stored, so adding to it does not
        // change this experience. getLabels, by contrast, keeps its replacement.
        return contentIds == null ? new ArrayList<>() : contentIds;
    }

    /**
     * Gets created timestamp for this experience.
     *
     * @return long representing time at which this experience was created.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets the id string of the Creator of this experience.
     *
     * @return String representing id of the user who created this experience.
     */
    public String getCreatorID() {
        return creatorID;
    }

    /**
     * Gets localized description text for this experience.
     *
     * @return String representing localized description text for this experience.
     */
    public String getDescription() {
        // Uses the fallback order of LocalizedValue.getValue: device language, then entity
        // default, then any stored value, else null.
        return description.getValue();
    }

    /**
     * Gets the LocalizedValue of the description.
     *
     * @return LocalizedValue of the description.
     *
     */
    public LocalizedValue getDescriptionObject() {
        return description;
    }

    /**
     * Gets the unique id of this experience.
     *
     * @return String representing id of this experience.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the labels attached to this experience.
     *
     * @return List of String representing labels attached to this experience.
     */
    public ArrayList<String> getLabels() {
        if (labels == null) {
            labels = new ArrayList<>();
        }

        return labels;
    }

    /**
     * Gets last modified timestamp for this experience.
     *
     * @return long representing time at which this experience was last modified.
     */
    public long getModifiedAt() {
        return modifiedAt;
    }

    /**
     * Gets localized name text for this experience.
     *
     * @return String representing localized name text for this experience.
     */
    public String getName() {
        return name.getValue();
    }

    /**
     * Gets the LocalizedValue of the name.
     *
     * @return LocalizedValue of the name.
     *
     */
    public LocalizedValue getNameObject() {
        return name;
    }

    /**
     * Gets flag representing if this experience is active.
     *
     * @return flag representing if this experience is active.
     */
    public boolean isActive() {
        return isActive;
    }

    /**
     * <pre>Sets the description for this experience in the given language.</pre>
     *
     * @param language Language string (ISO 639-1) of the description value,
     *                 e.g. "en" "de" "fr"
     * @param description The description of this experience
     */
    public void setDescription(@NonNull String language, @NonNull String description) {
        // Adding a language that already has a value replaces that value.
        this.description.addValue(language, description);
    }

    /**
     * <pre>Sets the name for this experience in the given language.</pre>
     *
     * @param language Language string (ISO 639-1) of the name value,
     *                 e.g. "en" "de" "fr"
     * @param name Name of this experience
     */
    public void setName(@NonNull String language, @NonNull String name) {
        this.name.addValue(language, name);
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

    /**
     * Write order: creatorID, active flag as 1 or 0, id, createdAt, modifiedAt, labels, name,
     * description, contentIds. Experience(Parcel) reads in this order, so change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creatorID);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeString(id);
        dest.writeLong(createdAt);
        dest.writeLong(modifiedAt);
        dest.writeStringList(labels);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(description, flags);
        dest.writeStringList(contentIds);
    }

    public static final Parcelable.Creator<Experience> CREATOR = new Parcelable.Creator<Experience>() {
        @Override
        public Experience createFromParcel(Parcel in) {
            return new Experience(in);
        }

        @Override
        public Experience[] newArray(int size) {
            return new Experience[size];
        }
    };

    /**
     * Retrieves the description for the given language.
     * If the language does not have a corresponding description, it will return null.
     * @param language Language string (ISO 639-1) to retrieve the description for,
     *                 e.g. "en" "de" "fr"
     * @return The description in the given language
     */
    public String getDescription(String language) {
        // Exact, case-sensitive lookup with no fallback. It returns null for a null or empty
        // language, or for a language with no value.
        return description.getValue(language);
    }

    /**
     * Retrieves the name for the given language.
     * If the language does not have a corresponding name, it will return null.
     * @param language Language string (ISO 639-1) to retrieve the name for,
     *                 e.g. "en" "de" "fr"
     * @return The name in the given language
     */
    public String getName(String language) {
        return name.getValue(language);
    }
}
