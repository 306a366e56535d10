package com.cyrizo.commons.library.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializeUserOptedIn;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.UserDAO;

import java.util.concurrent.Executors;

/**
 * The Cyrizo user signed in on this device, as the gateway returns it. One row is the active
 * user; customerID is unique when set.
 */
@Entity(tableName = "user", indices = {@Index(value = {"customerID"}, unique = true)})
public class User {

    @ColumnInfo(name = "deviceID")
    private String deviceID;
    @ColumnInfo(name = "email")
    private String email;
    @ColumnInfo(name = "firstName")
    private String firstName;
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    @ColumnInfo(name = "lastName")
    private String lastName;
    @ColumnInfo(name = "isVerified")
    private boolean isVerified;
    @ColumnInfo(name = "isOptedIn")
    private boolean isOptedIn;
    @ColumnInfo(name = "isActive")
    private boolean isActive;
    @ColumnInfo(name = "customerID")
    private String customerID;
    @ColumnInfo(name = "defaultTenantLanguage")
    private String defaultTenantLanguage;

    public User(String deviceID, String email, String firstName, @NonNull String id, String lastName,
                boolean isVerified, boolean isOptedIn, boolean isActive, String customerID,
                String defaultTenantLanguage) {
        this.deviceID = deviceID;
        this.email = email;
        this.firstName = firstName;
        this.id = id;
        this.lastName = lastName;
        this.isVerified = isVerified;
        this.isOptedIn = isOptedIn;
        this.isActive = isActive;
        this.customerID = customerID;
        this.defaultTenantLanguage = defaultTenantLanguage;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isOptedIn() {
        return isOptedIn;
    }

    public void setOptedIn(boolean optedIn) {
        isOptedIn = optedIn;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getDefaultTenantLanguage() {
        return defaultTenantLanguage;
    }

    /**
     * Asks the gateway (GET /me) for the signed-in user's opted state, stores it on the active user
     * and reports that user on the main thread. Fails when no user is stored or the call fails.
     */
    public static void getSelf(final Context context, ObjectResultCallback<User> callback) {
        final ObjectResult<User> result = new ObjectResult<>(callback, new Handler(Looper.getMainLooper()),
                Executors.newSingleThreadExecutor());
        result.getServiceExecutor().execute(() -> {
            try {
                Result response = FlyAway.get(context, "/me", new DeserializeUserOptedIn(), "User.getSelf", UserOptedIn.class);
                UserDAO users = CommonsDatabase.getDatabase(context).userDao();
                User user = users.getActiveUser();
                if (response.getStatus() != RequestStatus.COMPLETED || !(response.getResult() instanceof UserOptedIn)) {
                    result.setFailed(response.getException() != null ? response.getException()
                            : new CyrizoException("Unexpected /me answer: " + response.getResultAsString()));
                } else if (user == null) {
                    result.setFailed(new CyrizoException("No user is connected"));
                } else {
                    user.setOptedIn(((UserOptedIn) response.getResult()).isOptedIn());
                    users.insert(user);
                    result.setSuccess(user);
                }
            } catch (CyrizoException e) {
                result.setFailed(e);
            }
        });
    }
}
