package com.cyrizo.context.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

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
import com.cyrizo.context.deserializations.DeserializeRule;
import com.cyrizo.context.models.results.RulesResult;
import com.cyrizo.context.utils.RuleBuilder;
import com.cyrizo.context.utils.RulesQueryParameters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single context rule.
 */
public class Rule implements Parcelable {

    /**
     * This path is shared by create, get and delete. Delete also passes the rule id.
     */
    public static final String API = "/context/rules";

    private String id;
    private String name;
    private String description;
    private String color;
    private String stringRepresentation;
    private RuleScope scope;
    private String creatorID;
    private boolean defaultEvaluation;

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Reordering either method
     * corrupts every field after the change.
     */
    public Rule(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.color = in.readString();
        this.stringRepresentation = in.readString();
        // Scope travels as its string key and is turned back into a RuleScope here.
        this.scope = RuleScope.fromKey(in.readString());
        this.creatorID = in.readString();
        // The boolean is written by writeToParcel as 1 or 0, so only 1 reads back as true.
        this.defaultEvaluation = in.readInt() == 1;
    }

    public Rule(String id, String name, String description, String color,
         String stringRepresentation, String scope, String ownerID, boolean defaultEvaluation) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
        this.stringRepresentation = stringRepresentation;
        this.scope = RuleScope.fromKey(scope);
        // The ownerID argument is stored as the creator ID.
        this.creatorID = ownerID;
        this.defaultEvaluation = defaultEvaluation;
    }

    /**
     * Creates a new context rule.
     *
     * @param context     {@link Context}
     * @param newRule     {@link RuleBuilder}
     * @param rCallback     Result callback to get the resulting rule
     * @return An awaitable request allowing you additional cancel capabilities
     */
    @NonNull
    public static ObjectResult<Rule> create(@NonNull final Context context,
                                            @NonNull final RuleBuilder newRule,
                                            @NonNull ObjectResultCallback<Rule> rCallback) {
        // Every call makes its own single-thread executor and passes it, along with a main-looper
        // handler, to the result object. The request itself runs on that executor, not on the
        // calling thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        ExecutorService exec = Executors.newSingleThreadExecutor();
        final ObjectResult<Rule> result = new ObjectResult<>(rCallback, mainThreadHandler, exec);

        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Result<Rule> _result = FlyAway.post(context, API, newRule.getRequestBody(),
                            new DeserializeRule(), "Rule.create", Rule.class);
                    result.setResult(_result);
                } catch (CyrizoException e) {
                    // Only CyrizoException is caught here. A failed request is reported through
                    // setFailed.
                    result.setFailed(e);
                }
            }
        });

        return result;
    }

    /**
     * Gets context rules matching the query parameters.
     *
     * @param context      {@link Context}
     * @param queryParams Query parameters you can supply to get a more tailored result
     * @param rCallback     Result callback to get the resulting rules
     * @return An awaitable request allowing you additional cancel capabilities
     */
    @NonNull
    public static RulesResult get(@NonNull final Context context,
                                  @NonNull final RulesQueryParameters queryParams,
                                  @NonNull PagedResultCallback<Rule> rCallback) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        ExecutorService exec = Executors.newSingleThreadExecutor();
        final RulesResult result = new RulesResult(context, queryParams, rCallback, exec, mainThreadHandler);

        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializeRule desRule = new DeserializeRule();
                    DeserializePagedResponse<Rule> desPaged = new DeserializePagedResponse<>(desRule);
                    Result<PagedResponse<Rule>> _result = FlyAway.get(context, API, queryParams, desPaged, "Rule.get");
                    result.setResult(_result);
                } catch (CyrizoException e) {
                    // Unlike create and delete, get reports a failure as a Result that carries the
                    // exception and a message.
                    result.setResult(new Result<PagedResponse<Rule>>(e, "Rule.get() failed"));
                }
            }
        });

        return result;
    }

    /**
     * Deletes this rule
     *
     * @param context     {@link Context}
     * @param rCallback     Result callback for the result of this deletion
     * @return An awaitable request allowing you additional cancel capabilities
     */
    @NonNull
    public BasicResult delete(@NonNull final Context context,
                  @NonNull BasicResultCallback rCallback) {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        ExecutorService exec = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(rCallback, mainThreadHandler, exec);

        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The rule is deleted by this instance's id, read when the task runs.
                    Result<Void> _result = FlyAway.delete(context, API, "Rule.delete", id);
                    result.setResult(_result);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Rule rule = (Rule) o;

        // Equality depends only on id. Two rules with null ids are equal, whatever their other
        // fields.
        return !(id != null ? !id.equals(rule.id) : rule.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Gets the color assigned to this rule
     *
     * @return the color
     */
    public String getColor() {
        return color;
    }

    /**
     * Gets the creator ID of this rule
     *
     * @return the creator ID
     */
    public String getCreatorID() {
        return creatorID;
    }

    /**
     * Gets this rule's description.
     *
     * @return Rule description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets this rule ID.
     *
     * @return This rule ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets this rule name.
     *
     * @return This rule name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets this rule's scope.
     *
     * @return This rule's scope.
     */
    public RuleScope getScope() {
        return scope;
    }

    /**
     * Gets the string representation of this rule
     *
     * @return the string representation
     */
    public String getStringRepresentation() {
        return stringRepresentation;
    }

    /**
     * Gets whether this is a default evaluation rule.
     *
     * @return True or False.
     */
    public boolean isDefaultEvaluation() {
        return defaultEvaluation;
    }

    @Override
    public String toString() {
        // Only id and name are shown.
        return "[ Id: " + id + ", name: " + name + " ]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match Rule(Parcel). Adding a field means adding it at the same position
        // in both places.
        out.writeString(id);
        out.writeString(name);
        out.writeString(description);
        out.writeString(color);
        out.writeString(stringRepresentation);
        // Scope must be non-null here, or writing the parcel throws.
        out.writeString(scope.getKey());
        out.writeString(creatorID);
        // The boolean is stored as 1 or 0 and is read back by comparing with 1.
        out.writeInt(defaultEvaluation ? 1 : 0);
    }

    /**
     * Parcelable creator for getting a Rule object out of a Parcel
     */
    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel in) {
            return new Rule(in);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };
}
