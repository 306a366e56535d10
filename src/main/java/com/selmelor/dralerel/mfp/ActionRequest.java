/*
 * Holds the data of a single action call for a loan application and its JSON form through Gson.
 * Each field maps to the key in its @SerializedName, so renaming a Java field does not change the
 * wire format. Callers fill it through setters or, for the public fields, by direct assignment.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ActionRequest {
	/**
	 * Gson reads and writes fields by reflection, so these accessors serve Java callers only and
	 * play no part in the JSON.
	 */
	public String getOperatingSystem() {
		return operatingSystem;
	}

	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	/**
	 * Some fields are public and others private, but Gson treats both the same way, so either kind
	 * is sent.
	 */
	@SerializedName("sessionID")
	public String sessionID;
	@SerializedName("emailId")
	public String emailId;
	@SerializedName("applicationID")
	public String applicationID;
	@SerializedName("actionName")
	private String actionName;
	@SerializedName("actionToken")
	private String actionToken;
	@SerializedName("mobileNumber")
	public String mobileNumber;
	/**
	 * The Java name differs from the key, so JSON must carry "emailAddress1" to fill this field;
	 * it is separate from emailId.
	 */
	@SerializedName("emailAddress1")
	public String emailAddress;
	@SerializedName("operatingSystem")
	private String operatingSystem;
	/**
	 * This initial value is what goes out unless setCurrentStage replaces it; when this class is
	 * deserialized, a missing key leaves the initial value in place.
	 */
	@SerializedName("currentStage")
	public String currentStage = "CONTACT_DETAILS";

	public String getActionName() {
		return actionName;
	}

	public String getActionToken() {
		return actionToken;
	}

	public String getApplicationID() {
		return applicationID;
	}

	public String getCurrentStage() {
		return currentStage;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setActionToken(String actionToken) {
		this.actionToken = actionToken;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public void setCurrentStage(String currentStage) {
		this.currentStage = currentStage;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

}
