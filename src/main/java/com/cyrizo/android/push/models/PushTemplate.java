package com.cyrizo.android.push.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrizo.android.push.deserializations.DeserializePushTemplate;
import com.cyrizo.android.push.models.results.PushTemplateResult;
import com.cyrizo.android.push.utils.PushTemplateQueryParameters;
import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializePagedResponse;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.Result;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Model used for creating and editing Rules Based Push Notification Templates.
 */
public class PushTemplate {

    /**
     * The API Path for PushTemplate are {"/push/pushrequests"}
     * For user scoped templates, please append {@link #USER_SCOPE} to this String.
     */
    public static final String API = "/push/pushrequests";
    /**
     * Appended to API for get and create; delete appends it to the id instead.
     */
    public static final String USER_SCOPE = "/userscoped";

    /**
     * The Context given to the Builder; create and delete use this one, not the Context passed to
     * them.
     */
    private Context context;

    /**
     * ID of the template
     */
    private String id;

    /**
     * Title of the push
     */
    private String title;

    /**
     * Content of the push
     */
    private String message;

    /**
     * Action to display, default is custom action unless otherwise stated
     */
    private String action;

    /**
     * List of all rules going into this push
     * Key is ruleID, Value is {@link ResultType}
     */
    private HashMap<String, Integer> listOfRules;

    /**
     * List of all users this push is for
     * Key is userID, Value is deviceID
     */
    private HashMap<String, String> listOfUsers;

    /**
     * Name of the push, user defined
     */
    private String name;

    /**
     * Any custom fields to include with the push
     */
    private HashMap<String, String> customFields;

    /**
     * Options for the push
     */
    private PushTemplateOptions options;

    /**
     * Retrieves an instance of {@link PushTemplateResult} containing a list of {@link PushTemplate}'s
     * List can be retrieved by calling <code>getResult()</code> on the {@link PushTemplateResult}
     * Use <code>getListOfRules()</code>, <code>getListOfUsers()</code> to get the respective objects
     * @param mContext {@link Context} used for the request
     * @param options {@link PushTemplateQueryParameters} for getting the pushes
     * @param callback {@link PagedResultCallback} returned upon completion
     * @return An instance of {@link PushTemplateResult} listed above
     */
    public static PushTemplateResult get(@NonNull final Context mContext, @NonNull final PushTemplateQueryParameters options, final PagedResultCallback<PushTemplate> callback) {
        // Each call gets its own single-thread executor plus a handler on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final PushTemplateResult result = new PushTemplateResult(mContext, callback, executor, options, handler);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializePushTemplate deserializer = new DeserializePushTemplate(mContext);
                    // Reads from the user-scoped path, API followed by USER_SCOPE.
                    Result<PagedResponse<PushTemplate>> responseObject = FlyAway.get(mContext, API + USER_SCOPE, options, new DeserializePagedResponse<>(deserializer), "PushTemplate.get");
                    result.setResult(responseObject);
                } catch (CyrizoException e) {
                    // Only CyrizoException becomes a failed result; other exceptions are not
                    // caught here.
                    result.setResult(new Result<>(e, "Push.get() failed"));
                }
            }
        });
        return result;
    }

    /**
     * Create method for each {@link PushTemplate}. Cannot be used for editing.
     * @param mContext {@link Context} object
     * @param callback {@link ObjectResultCallback} returned upon completion with the resulting {@link PushTemplate}
     * @return {@link ObjectResult} which would contain the newly created {@link PushTemplate}
     */
    public ObjectResult<PushTemplate> create(@NonNull final Context mContext, @NonNull final ObjectResultCallback<PushTemplate> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final ObjectResult<PushTemplate> result = new ObjectResult<>(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the stored context field, not mContext; the same deserializer writes
                    // the request body and reads the response.
                    DeserializePushTemplate deserializer = new DeserializePushTemplate(context);
                    String body = deserializer.toJson(PushTemplate.this);
                    // Posts the whole template as JSON to the user-scoped path; the path carries
                    // no id, so this always creates.
                    Result<PushTemplate> responseObject = FlyAway.post(context, API + USER_SCOPE, body, deserializer, "PushTemplate.create", PushTemplate.class);
                    result.setResult(responseObject);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    /**
     * Delete method for each {@link PushTemplate}.
     * @param mContext {@link Context} object
     * @param callback {@link BasicResultCallback} returned upon completion, whether successful or not
     * @return {@link BasicResult} which can be retrieved by calling <code>getResult()</code>
     */
    public BasicResult delete(@NonNull final Context mContext, @NonNull final BasicResultCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The scope suffix follows the id here, not API. A null id becomes the text
                    // "null" through string concatenation.
                    Result<Void> responseObject = FlyAway.delete(context, API, "PushTemplate.delete", id + USER_SCOPE);
                    result.setResult(responseObject);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    /**
     * Get Action for the {@link PushTemplate}.
     * @return String representation of the action
     */
    public String getAction() {
        return action;
    }

    /**
     * Get Custom Fields for the {@link PushTemplate}.
     * @return Custom fields as a HashMap
     */
    public HashMap<String, String> getCustomFields() {
        // A null field yields a fresh empty map on each call, so changes to it are not kept; a
        // non-null field is returned directly and changes to it are.
        return customFields == null ? new HashMap<String, String>() : customFields;
    }

    /**
     * Retrieves the ID of the {@link PushTemplate}.
     * @return ID of the {@link PushTemplate}.
     */
    public String getId() {
        return id;
    }

    /**
     * Get all the rules related to this {@link PushTemplate} to execute.
     * @return List of rules as a HashMap. Key is rule ID, Value is an integer representation of {@link ResultType}
     */
    public HashMap<String, Integer> getListOfRules() {
        // Same null handling as getCustomFields; values are ResultType keys such as 1, 2 or 3.
        return listOfRules == null ? new HashMap<String, Integer>() : listOfRules;
    }

    /**
     * Get all the users that this {@link PushTemplate} targets.
     * @return List of users as a HashMap. Key is User ID, value is Device ID
     */
    public HashMap<String, String> getListOfUsers() {
        // The field is null when the Builder had no users, so adding to the returned map is then
        // lost.
        return listOfUsers == null ? new HashMap<String, String>() : listOfUsers;
    }

    /**
     * Get the message (body) of the push
     * @return String representation of the message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the name of the {@link PushTemplate}.
     * @return String representation of the {@link PushTemplate}'s name.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the options of the {@link PushTemplate}.
     * @return Options object for the {@link PushTemplate}.
     */
    public PushTemplateOptions getOptions() {
        return options;
    }

    /**
     * Get the title of the {@link PushTemplate}.
     * @return String representation of the {@link PushTemplate}'s title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Constructor for {@link PushTemplate}. Builder class is used to set optional values.
     * @param builder {@link Builder} which houses all the optional values.
     */
    private PushTemplate(Builder builder) {
        // title, message, name and context are copied as given, even when null; the other fields
        // are copied only when set.
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.name = builder.name;
        if (builder.id != null) {
            this.id = builder.id;
        }
        if (builder.action != null) {
            this.action = builder.action;
        }
        if (builder.customFields != null) {
            this.customFields = builder.customFields;
        }
        if (builder.options != null) {
            this.options = builder.options;
        }
        // Empty rule or user maps leave the field null; the getters turn that back into an empty
        // map.
        if (builder.listOfRules != null && builder.listOfRules.size() > 0) {
            this.listOfRules = builder.listOfRules;
        }
        if (builder.listOfUsers != null && builder.listOfUsers.size() > 0) {
            this.listOfUsers = builder.listOfUsers;
        }
    }

    /**
     * Builder used for construction of {@link PushTemplate}.
     * To get an instance, constructor call must be followed with a build() call after initializing all optional methods.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String name;
        private String id;
        private String action;
        private HashMap<String, Integer> listOfRules;
        private HashMap<String, String> listOfUsers;
        private HashMap<String, String> customFields;
        private PushTemplateOptions options;

        /**
         * Constructor for {@link Builder}
         * @param context {@link Context} object, stored in the {@link PushTemplate} and used for server requests
         * @param name String which represents {@link PushTemplate}'s name
         * @param title String which represents {@link PushTemplate}'s title
         * @param message String which represents {@link PushTemplate}'s message
         */
        public Builder(Context context, String name, String title, String message) {
            this.context = context;
            this.title = title;
            this.message = message;
            // Defaults to "custom"; setAction can override it, and a null there leaves the
            // template's action null.
            this.action = "custom";
            this.name = name;
            listOfRules = new HashMap<>();
            listOfUsers = new HashMap<>();
            customFields = new HashMap<>();
        }

        /**
         * Optional setter to add customfields into the template
         * @param key Key String
         * @param value Key's value
         * @return {@link Builder} for chaining
         */
        public Builder addCustomField(@NonNull String key, @NonNull String value) {
            // An existing key is overwritten.
            this.customFields.put(key, value);
            return this;
        }

        /**
         * Adds rules the {@link PushTemplate} will execute
         * @param ruleID ID for the rule to execute
         * @param result {@link ResultType} enum expected for the rule to trigger the push
         * @return {@link Builder} for chaining
         * @throws IllegalArgumentException when {@link ResultType} passed in is {@link ResultType#UNKNOWN}
         */
        public Builder addRule(@NonNull String ruleID, ResultType result) throws IllegalArgumentException {
            // UNKNOWN only marks an unmatched key, so it is rejected; a null result throws
            // NullPointerException at getKey below.
            if (result == ResultType.UNKNOWN) {
                throw new IllegalArgumentException("The result cannot be ResultType.UNKNOWN");
            }
            // Stores the integer key, not the enum; a second call for the same rule id replaces
            // the earlier result.
            this.listOfRules.put(ruleID, result.getKey());
            return this;
        }

        /**
         * Adds users this {@link PushTemplate} targets
         * @param userID ID of user
         * @param deviceID ID of device
         * @return {@link Builder} for chaining
         */
        public Builder addUser(@NonNull String userID, @NonNull String deviceID) throws IllegalArgumentException {
            // Each user maps to one device; adding the same user again replaces the device id.
            this.listOfUsers.put(userID, deviceID);
            return this;
        }

        /**
         * Upon successful initialization, use this to differentiate that this is a build pattern
         * @return Instance of {@link PushTemplate}
         * @throws IllegalArgumentException If no rules are specified upon calling initialization, it is considered invalid
         */
        public PushTemplate build() throws IllegalArgumentException {
            // At least one rule is required; users and custom fields may stay empty.
            if (listOfRules == null || listOfRules.size() == 0)
                throw new IllegalArgumentException("A valid Push Notification must have called the addRule(String, int) method called at least once.");
            return new PushTemplate(this);
        }

        /**
         * Optional method to set the action of the {@link PushTemplate}.
         * @param action String representation of the action
         * @return {@link Builder} for chaining
         */
        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * Optional method to set the ID of the {@link PushTemplate}.
         * @param id Override the ID
         * @return {@link Builder} for chaining
         */
        public Builder setID(@NonNull String id) {
            this.id = id;
            return this;
        }

        /**
         * Optional method to set any options the {@link PushTemplate}.
         * @param max The maximum value of the options
         * @param delay The delay of the options
         * @param cooldown The cooldown of the options
         * @return {@link Builder} for chaining
         */
        public Builder setOptions(int max, int delay, int cooldown) {
            // Values are stored as given, with no range checks.
            this.options = new PushTemplateOptions(max, delay, cooldown);
            return this;
        }
    }

    /**
     * Enum to differentiate the type of event that triggered the {@link PushTemplate}s
     * Each type has an integer associated with it
     */
    public enum ResultType {
        /**
         * The event when a criterion state changed from false to true
         */
        CHANGED_TO_TRUE(1),

        /**
         * The event when a criterion state changed from true to false
         */
        CHANGED_TO_FALSE(2),

        /**
         * The event when a criterion state changed from true to false or false to true
         */
        CHANGED_TO_TRUE_OR_FALSE(3),

        /**
         * To differentiate an error when encountered
         */
        UNKNOWN(-99);

        private final int key;

        ResultType(int key) {
            this.key = key;
        }

        /**
         * Retrieves the corresponding {@link ResultType} with its key.
         * @param key retrieve the {@link ResultType}
         * @return {@link ResultType}'s enum, or {@link ResultType#UNKNOWN} if no type has the key
         */
        public static ResultType fromKey(int key) {
            // Linear scan over all constants; any key without a match yields UNKNOWN, as does -99
            // itself.
            for (ResultType value : values()) {
                if (value.getKey() == key) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        /**
         * Retrieve the integer associated with the {@link ResultType}
         * @return integer associated with {@link ResultType}'s object
         */
        public int getKey() {
            return key;
        }
    }
}
