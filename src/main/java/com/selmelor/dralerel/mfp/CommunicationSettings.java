/*
 * Holds the on/off settings for email, SMS and push messages as a JSON body for Gson.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also serializes fields inherited from ServiceRequestTypeBody, so their keys appear in this same
 * object.
 */
public class CommunicationSettings extends ServiceRequestTypeBody {
	/**
	 * Each flag is a primitive boolean that starts false and is always serialized, so a channel
	 * that is never set goes out as false.
	 */
	@SerializedName("emailCommunications" )
private boolean emailEnabled;
/**
 * The JSON keys here must differ from those of the superclass, because Gson throws when a class
 * and its parent declare the same serialized name.
 */
@SerializedName("SMSCommunications" )
private boolean smsEnabled;
@SerializedName("pushNotificationCommunications" )
private boolean pushNotificationsEnabled;

public boolean getEmailEnabled() {
	return emailEnabled;
}

public boolean getPushNotificationsEnabled() {
	return pushNotificationsEnabled;
}

public boolean getSmsEnabled() {
	return smsEnabled;
}

public void setEmailEnabled(boolean emailEnabled) {
	this.emailEnabled = emailEnabled;
}

public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
	this.pushNotificationsEnabled = pushNotificationsEnabled;
}

public void setSmsEnabled(boolean smsEnabled) {
	this.smsEnabled = smsEnabled;
}
}
