package com.cyrizo.commons.library.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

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
}
