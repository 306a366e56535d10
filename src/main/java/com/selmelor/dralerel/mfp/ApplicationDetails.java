/*
 * Holds a loan applicant's device, product, stage and personal details for Gson to turn into JSON
 * or build from JSON. Every value is a String, including income and date of birth, so this class
 * does no number or date parsing or checking; any format comes from the code that fills it. Key
 * names come from @SerializedName, which in several places differ from the Java names.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicationDetails {

	/**
	 * The three device fields, appVersion and osVersion describe the client app and phone, kept
	 * apart from the applicant's data.
	 */
	@SerializedName("deviceId")
	private String deviceId;
	@SerializedName("deviceAppsFlyerId")
	private String deviceAppsFlyerId;
	@SerializedName("deviceType")
	private String deviceType;
	@SerializedName("appVersion")
	private String appVersion;
	@SerializedName("osVersion")
	private String osVersion;
	@SerializedName("productType")
	private String productType;
	/**
	 * The Java name is language but the JSON key is "lang", so setLanguage fills "lang" on the
	 * wire.
	 */
	@SerializedName("lang")
	private String language;
	/**
	 * stage is a free string; the class does not limit it to set values.
	 */
	@SerializedName("stage")
	private String stage;

	@SerializedName("comments")
	private String comments;

	@SerializedName("emirate")
	private String emirate;

	@SerializedName("mobileNumber")
	private String mobileNumber;
	@SerializedName("email")
	private String email;
	/**
	 * The income is kept as text, so "15000" and "15,000.00" both pass through as they stand; any
	 * arithmetic needs parsing elsewhere.
	 */
	@SerializedName("monthlyFixedIncome")
	private String monthlyFixedIncome;

	@SerializedName("firstName")
	private String firstName;
	@SerializedName("lastName")
	private String lastName;
	/**
	 * The date of birth is a plain string with no format check, so the receiver must accept
	 * whatever form the caller supplies.
	 */
	@SerializedName("dateOfBirth")
	private String dateOfBirth;

	@SerializedName("nationality")
	private String nationality;

	@SerializedName("companyName")
	private String companyName;

	/**
	 * The field keeps its upper-case start, matching the key, and its accessors are
	 * getEFRFailureReason and setEFRFailureReason.
	 */
	@SerializedName("EFRFailureReason")
	private String EFRFailureReason;

	/**
	 * Setters and getters are split into groups that are not in field order, but each one touches
	 * only its own field.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmirate(String emirate) {
		this.emirate = emirate;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setMonthlyFixedIncome(String monthlyFixedIncome) {
		this.monthlyFixedIncome = monthlyFixedIncome;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getComments() {
		return comments;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getDeviceAppsFlyerId() {
		return deviceAppsFlyerId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getEFRFailureReason() {
		return EFRFailureReason;
	}

	public String getEmail() {
		return email;
	}

	public String getEmirate() {
		return emirate;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getMonthlyFixedIncome() {
		return monthlyFixedIncome;
	}

	public String getNationality() {
		return nationality;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getProductType() {
		return productType;
	}

	public String getStage() {
		return stage;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setDeviceAppsFlyerId(String deviceAppsFlyerId) {
		this.deviceAppsFlyerId = deviceAppsFlyerId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setEFRFailureReason(String EFRFailureReason) {
		this.EFRFailureReason = EFRFailureReason;
	}

}
