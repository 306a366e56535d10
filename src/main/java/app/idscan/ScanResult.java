/*
 * Holds one scan response parsed by Gson: each annotated field is filled from the JSON key named
 * in its @SerializedName, and getters and setters expose it. Gson writes the fields directly by
 * reflection, so the setters do not run during parsing. Nested objects go to CheckDigits under
 * "mrzCheckDigits" and OutputImages under "outputImages". Every value can be null, because an
 * absent key leaves its field null, including the boxed Integer and Boolean fields.
 */
package app.idscan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanResult {

    @SerializedName("documentLayoutType")
    @Expose
    private String documentLayoutType;
    @SerializedName("document")
    @Expose
    private String document;
    @SerializedName("documentSide")
    @Expose
    private String documentSide;
    @SerializedName("documentName")
    @Expose
    private String documentName;
    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("documentTypeName")
    @Expose
    private String documentTypeName;
    @SerializedName("documentNumber")
    @Expose
    private String documentNumber;
    /**
     * The date arrives whole in dob and also split into dobDay, dobMonth and dobYear, all as
     * strings; nothing here checks that the parts agree with the whole.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("dobDay")
    @Expose
    private String dobDay;
    @SerializedName("dobMonth")
    @Expose
    private String dobMonth;
    @SerializedName("dobYear")
    @Expose
    private String dobYear;
    @SerializedName("sex")
    @Expose
    private String sex;
    /**
     * Plain and Local name variants are separate keys, and fullName is stored as sent rather than
     * built from the first, middle and last parts.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("firstNameLocal")
    @Expose
    private String firstNameLocal;
    @SerializedName("fullNameLocal")
    @Expose
    private String fullNameLocal;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("middleNameLocal")
    @Expose
    private String middleNameLocal;
    @SerializedName("lastNameLocal")
    @Expose
    private String lastNameLocal;
    public String address;
    public String placeOfBirth;
    /**
     * Values that look numeric, such as age, are kept as strings, so a caller needing a number
     * must parse it and handle null or non-numeric text.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("personalNumber")
    @Expose
    private String personalNumber;
    @SerializedName("registrantNumber")
    @Expose
    private String registrantNumber;
    @SerializedName("optionalData")
    @Expose
    private String optionalData;
    /**
     * Kept as a String, not a Boolean, so whatever text the response sends is stored unchanged;
     * the reason comes from its own separate key.
     */
    @SerializedName("documentMismatch")
    @Expose
    private String documentMismatch;
    @SerializedName("documentMismatchReason")
    @Expose
    private String documentMismatchReason;
    /**
     * Like dob, the expiry date appears whole and as day, month and year strings; the issued date
     * fields below follow the same pattern.
     */
    @SerializedName("expiry")
    @Expose
    private String expiry;
    @SerializedName("expiryDay")
    @Expose
    private String expiryDay;
    @SerializedName("expiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("expiryYear")
    @Expose
    private String expiryYear;
    /**
     * The JSON key "IDNumber" maps to a field starting with a lower-case i, and the accessors are
     * getIDNumber and setIDNumber, which matters to tools that derive property names from accessor
     * names.
     */
    @SerializedName("IDNumber")
    @Expose
    private String iDNumber;
    @SerializedName("issueAuthority")
    @Expose
    private String issueAuthority;
    @SerializedName("issuedDate")
    @Expose
    private String issuedDate;
    @SerializedName("issuedDay")
    @Expose
    private String issuedDay;
    @SerializedName("issuedMonth")
    @Expose
    private String issuedMonth;
    @SerializedName("issuedYear")
    @Expose
    private String issuedYear;
    /**
     * Nationality and issuing country each come as three independent keys; none is derived from
     * another here.
     */
    @SerializedName("nationalityFull")
    @Expose
    private String nationalityFull;
    @SerializedName("nationalityIso2")
    @Expose
    private String nationalityIso2;
    @SerializedName("nationalityIso3")
    @Expose
    private String nationalityIso3;
    @SerializedName("issuedCountryFull")
    @Expose
    private String issuedCountryFull;
    @SerializedName("issuedCountryIso2")
    @Expose
    private String issuedCountryIso2;
    @SerializedName("issuedCountryIso3")
    @Expose
    private String issuedCountryIso3;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mrz")
    @Expose
    private String mrz;
    /**
     * The snake_case key mrz_raw maps to camelCase mrzRaw, and mrz and mrzRaw are separate keys
     * with neither computed from the other.
     */
    @SerializedName("mrz_raw")
    @Expose
    private String mrzRaw;
    /**
     * Parsed as a nested CheckDigits object; if the key is absent the whole object is null, so
     * check it before reading any flag.
     */
    @SerializedName("mrzCheckDigits")
    @Expose
    private CheckDigits mrzCheckDigits;
    @SerializedName("statusReason")
    @Expose
    private String statusReason;
    /**
     * statusCode, responseTime and totalTime are boxed Integers, so an absent key stays null, and
     * unboxing one into an int without a check throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    /**
     * Day counts arrive as strings and are stored as sent; they are not computed from the expiry
     * or issued dates held here.
     */
    @SerializedName("daysToExpiry")
    @Expose
    private String daysToExpiry;
    @SerializedName("daysFromIssue")
    @Expose
    private String daysFromIssue;
    @SerializedName("responseTime")
    @Expose
    private Integer responseTime;
    /**
     * The JSON key spells ID in capitals while the field and its accessors use transactionId.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionId;
    @SerializedName("backSideId")
    @Expose
    private String backSideId;
    @SerializedName("reverseId")
    @Expose
    private String reverseId;
    /**
     * face0, face1 and signature0 are top-level keys filled apart from the portrait and signature
     * held inside outputImages; one may be set while the other is null.
     */
    @SerializedName("face0")
    @Expose
    private String face0;
    @SerializedName("face1")
    @Expose
    private String face1;
    @SerializedName("signature0")
    @Expose
    private String signature0;
    /**
     * Parsed as a nested OutputImages object, and null as a whole when the key is missing.
     */
    @SerializedName("outputImages")
    @Expose
    private OutputImages outputImages;
    @SerializedName("totalTime")
    @Expose
    private Integer totalTime;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Three possible states: true, false, or null when the response omits the key.
     */
    @SerializedName("isSuccessful")
    @Expose
    private Boolean isSuccessful;
    @SerializedName("employer")
    @Expose
    private String employer;
    @SerializedName("internalId")
    @Expose
    private String internalId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstNameLocal() {
        return firstNameLocal;
    }

    public void setFirstNameLocal(String firstNameLocal) {
        this.firstNameLocal = firstNameLocal;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullNameLocal() {
        return fullNameLocal;
    }

    public void setFullNameLocal(String fullNameLocal) {
        this.fullNameLocal = fullNameLocal;
    }

    /**
     * Reads iDNumber, which Gson fills from the key "IDNumber".
     */
    public String getIDNumber() {
        return iDNumber;
    }

    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    /**
     * Returns the boxed value, so a condition on it needs Boolean.TRUE.equals(...) or a null check
     * to avoid NullPointerException.
     */
    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getIssuedCountryFull() {
        return issuedCountryFull;
    }

    public void setIssuedCountryFull(String issuedCountryFull) {
        this.issuedCountryFull = issuedCountryFull;
    }

    public String getIssuedCountryIso2() {
        return issuedCountryIso2;
    }

    public void setIssuedCountryIso2(String issuedCountryIso2) {
        this.issuedCountryIso2 = issuedCountryIso2;
    }

    public String getIssuedCountryIso3() {
        return issuedCountryIso3;
    }

    public void setIssuedCountryIso3(String issuedCountryIso3) {
        this.issuedCountryIso3 = issuedCountryIso3;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getIssuedDay() {
        return issuedDay;
    }

    public void setIssuedDay(String issuedDay) {
        this.issuedDay = issuedDay;
    }

    public String getIssuedMonth() {
        return issuedMonth;
    }

    public void setIssuedMonth(String issuedMonth) {
        this.issuedMonth = issuedMonth;
    }

    public String getIssuedYear() {
        return issuedYear;
    }

    public void setIssuedYear(String issuedYear) {
        this.issuedYear = issuedYear;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastNameLocal() {
        return lastNameLocal;
    }

    public void setLastNameLocal(String lastNameLocal) {
        this.lastNameLocal = lastNameLocal;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMiddleNameLocal() {
        return middleNameLocal;
    }

    public void setMiddleNameLocal(String middleNameLocal) {
        this.middleNameLocal = middleNameLocal;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    /**
     * Returns the same CheckDigits reference stored here, so changing its flags changes this
     * result too.
     */
    public CheckDigits getMrzCheckDigits() {
        return mrzCheckDigits;
    }

    public void setMrzCheckDigits(CheckDigits mrzCheckDigits) {
        this.mrzCheckDigits = mrzCheckDigits;
    }

    public String getMrzRaw() {
        return mrzRaw;
    }

    public void setMrzRaw(String mrzRaw) {
        this.mrzRaw = mrzRaw;
    }

    public String getNationalityFull() {
        return nationalityFull;
    }

    public void setNationalityFull(String nationalityFull) {
        this.nationalityFull = nationalityFull;
    }

    public String getNationalityIso2() {
        return nationalityIso2;
    }

    public void setNationalityIso2(String nationalityIso2) {
        this.nationalityIso2 = nationalityIso2;
    }

    public String getNationalityIso3() {
        return nationalityIso3;
    }

    public void setNationalityIso3(String nationalityIso3) {
        this.nationalityIso3 = nationalityIso3;
    }

    /**
     * The placeOfBirth field is also public, so code can read or write it directly without going
     * through this getter or setPlaceOfBirth.
     */
    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getAge() {
        return age;
    }

    public String getOptionalData() {
        return optionalData;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setOptionalData(String optionalData) {
        this.optionalData = optionalData;
    }

    public String getBackSideId() {
        return backSideId;
    }

    /**
     * Returns the stored reference, not a copy, so edits to it show through this object.
     */
    public OutputImages getOutputImages() {
        return outputImages;
    }

    public void setBackSideId(String backSideId) {
        this.backSideId = backSideId;
    }

    public void setOutputImages(OutputImages outputImages) {
        this.outputImages = outputImages;
    }

    public String getDaysFromIssue() {
        return daysFromIssue;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setDaysFromIssue(String daysFromIssue) {
        this.daysFromIssue = daysFromIssue;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getDaysToExpiry() {
        return daysToExpiry;
    }

    public String getRegistrantNumber() {
        return registrantNumber;
    }

    public void setDaysToExpiry(String daysToExpiry) {
        this.daysToExpiry = daysToExpiry;
    }

    public void setRegistrantNumber(String registrantNumber) {
        this.registrantNumber = registrantNumber;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Returns null when the response had no responseTime.
     */
    public Integer getResponseTime() {
        return responseTime;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public String getDobDay() {
        return dobDay;
    }

    public String getReverseId() {
        return reverseId;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public void setReverseId(String reverseId) {
        this.reverseId = reverseId;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Assigns the public field, the same one that direct field access reaches.
     */
    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public String getSignature0() {
        return signature0;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public void setSignature0(String signature0) {
        this.signature0 = signature0;
    }

    public String getDobYear() {
        return dobYear;
    }

    /**
     * Returns null when the key was absent; compare with equals or null-check before treating it
     * as an int.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Same value as the public address field; either path reads and writes the same storage.
     */
    public String getAddress() {
        return address;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getDocument() {
        return document;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public String getDocumentLayoutType() {
        return documentLayoutType;
    }

    /**
     * Returns the value read from the key "transactionID".
     */
    public String getTransactionId() {
        return transactionId;
    }

    public void setDocumentLayoutType(String documentLayoutType) {
        this.documentLayoutType = documentLayoutType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns the raw text, so a caller testing for a mismatch must interpret the string itself.
     */
    public String getDocumentMismatch() {
        return documentMismatch;
    }

    public void setDocumentMismatch(String documentMismatch) {
        this.documentMismatch = documentMismatch;
    }

    public String getDocumentMismatchReason() {
        return documentMismatchReason;
    }

    public void setDocumentMismatchReason(String documentMismatchReason) {
        this.documentMismatchReason = documentMismatchReason;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentSide() {
        return documentSide;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentSide(String documentSide) {
        this.documentSide = documentSide;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public String getEmployer() {
        return employer;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExpiryDay() {
        return expiryDay;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDay(String expiryDay) {
        this.expiryDay = expiryDay;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    /**
     * Returns the top-level "face0" value, independent of anything in outputImages.
     */
    public String getFace0() {
        return face0;
    }

    public String getFace1() {
        return face1;
    }

    public void setFace0(String face0) {
        this.face0 = face0;
    }

    /**
     * Setters here only store the reference they are given, with no validation or copying, and
     * passing null clears the value.
     */
    public void setFace1(String face1) {
        this.face1 = face1;
    }

}
