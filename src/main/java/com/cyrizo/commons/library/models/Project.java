package com.cyrizo.commons.library.models;

import android.content.Context;
import android.os.Handler;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.internal.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Cyrizo project (read and written by DeserializeProject), and the gateway call for the
 * project's settings of one type.
 */
public class Project {

    public static final String API_SETTINGS = "/kernel/projects/settings";

    private final String id;
    private final String creatorId;
    private final String name;
    private final String subdomain;
    private final String tierId;
    private final boolean active;

    public Project(String id, String creatorId, String name, String subdomain, String tierId, boolean active) {
        this.id = id;
        this.creatorId = creatorId;
        this.name = name;
        this.subdomain = subdomain;
        this.tierId = tierId;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getName() {
        return name;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getTierId() {
        return tierId;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Asks the gateway for the project settings of the given type, on a background thread, and
     * fills a new instance of the class from the response body. The callback runs on the handler.
     */
    public static <T extends JsonParser> ObjectResult<T> getSettings(final String type, final Context context,
                                                                    final Class<T> classType,
                                                                    final ObjectResultCallback<T> callback,
                                                                    final Handler handler) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final ObjectResult<T> result = new ObjectResult<>(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Result<T> response = FlyAway.get(context, API_SETTINGS + "/" + type,
                            new SettingsDeserializer<>(classType), "Project.getSettings", classType);
                    result.setResult(response);
                } catch (CyrizoException e) {
                    result.setFailed(e);
                }
            }
        });
        return result;
    }

    /**
     * Makes an instance of the settings class with its no-argument constructor and lets it read
     * the JSON itself.
     */
    private static final class SettingsDeserializer<T extends JsonParser> extends IDeserializer<T> {
        private final Class<T> classType;

        SettingsDeserializer(Class<T> classType) {
            this.classType = classType;
        }

        @Override
        public T fromJson(JSONObject jObj) {
            try {
                T settings = classType.getDeclaredConstructor().newInstance();
                settings.fromJson(jObj.toString());
                return settings;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        @Override
        public T fromJson(JSONArray jsonObject) {
            return null;
        }

        @Override
        public String toJson(T object) {
            JSONObject json = object.toJson();
            return json == null ? null : json.toString();
        }
    }
}
