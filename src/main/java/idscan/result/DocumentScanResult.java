package idscan.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one scan response. Every field except dobFormatted and expiryFormatted carries
 * both Expose and SerializedName. A Gson built with excludeFieldsWithoutExposeAnnotation therefore
 * reads and writes all of them and skips only those two. When writing, Gson leaves null fields out
 * unless serializeNulls is set.
 */
public class DocumentScanResult {

    /**
     * Numeric-looking values such as age and the day counts are held as String. Parse them before
     * comparing or doing arithmetic: as text, "10" sorts before "9". Expect null when the key is
     * absent.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("backSideId")
    @Expose
    private String backSideId;
    @SerializedName("daysFromIssue")
    @Expose
    private String daysFromIssue;
    @SerializedName("daysToExpiry")
    @Expose
    private String daysToExpiry;
    /**
     * dob is kept next to its day, month and year parts. Nothing here keeps them in step, so
     * setting one leaves the other three unchanged.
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
    @SerializedName("document")
    @Expose
    private String document;
    @SerializedName("documentLayoutType")
    @Expose
    private String documentLayoutType;
    /**
     * documentMismatch is text, not a Boolean. A check has to compare the string rather than unbox
     * it.
     */
    @SerializedName("documentMismatch")
    @Expose
    private String documentMismatch;
    @SerializedName("documentMismatchReason")
    @Expose
    private String documentMismatchReason;
    @SerializedName("documentName")
    @Expose
    private String documentName;
    @SerializedName("documentNumber")
    @Expose
    private String documentNumber;
    @SerializedName("documentSide")
    @Expose
    private String documentSide;
    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("documentTypeName")
    @Expose
    private String documentTypeName;
    @SerializedName("employer")
    @Expose
    private String employer;
    /**
     * Like dob, expiry and its three parts are separate fields that are set independently.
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
    @SerializedName("face0")
    @Expose
    private String face0;
    @SerializedName("face1")
    @Expose
    private String face1;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("firstNameLocal")
    @Expose
    private String firstNameLocal;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("fullNameLocal")
    @Expose
    private String fullNameLocal;
    /**
     * The JSON key "IDNumber" differs from the field name iDNumber, and only this annotation binds
     * them. A FieldNamingPolicy on the Gson builder does not override a SerializedName, so it has
     * no effect here.
     */
    @SerializedName("IDNumber")
    @Expose
    private String iDNumber;
    @SerializedName("internalId")
    @Expose
    private String internalId;
    /**
     * Null when the response lacks the key. Unboxing it to boolean then throws
     * NullPointerException.
     */
    @SerializedName("isSuccessful")
    @Expose
    private Boolean isSuccessful;
    @SerializedName("issueAuthority")
    @Expose
    private String issueAuthority;
    @SerializedName("issuedCountryFull")
    @Expose
    private String issuedCountryFull;
    @SerializedName("issuedCountryIso2")
    @Expose
    private String issuedCountryIso2;
    @SerializedName("issuedCountryIso3")
    @Expose
    private String issuedCountryIso3;
    /**
     * issuedDate and its day, month and year parts are likewise independent fields.
     */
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
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("lastNameLocal")
    @Expose
    private String lastNameLocal;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("middleName")
    @Expose
    private String middleName;
    @SerializedName("middleNameLocal")
    @Expose
    private String middleNameLocal;
    @SerializedName("mrz")
    @Expose
    private String mrz;
    /**
     * Nested object that is null when the response has no "mrzCheckDigits" key. Check for null
     * before calling its getters.
     */
    @SerializedName("mrzCheckDigits")
    @Expose
    private MrzCheckDigits mrzCheckDigits;
    /**
     * The JSON key uses an underscore ("mrz_raw") while the field is camel case. Keep the
     * annotation when renaming the field, or the value is no longer read.
     */
    @SerializedName("mrz_raw")
    @Expose
    private String mrzRaw;
    @SerializedName("nationalityFull")
    @Expose
    private String nationalityFull;
    @SerializedName("nationalityIso2")
    @Expose
    private String nationalityIso2;
    @SerializedName("nationalityIso3")
    @Expose
    private String nationalityIso3;
    @SerializedName("optionalData")
    @Expose
    private String optionalData;
    /**
     * Nested object that is null when the key is absent, the same as mrzCheckDigits.
     */
    @SerializedName("outputImages")
    @Expose
    private OutputImages outputImages;
    @SerializedName("personalNumber")
    @Expose
    private String personalNumber;
    @SerializedName("registrantNumber")
    @Expose
    private String registrantNumber;
    /**
     * responseTime, statusCode and totalTime are boxed Integers that are null when absent and
     * throw on unboxing. A JSON value that does not fit an int fails the whole parse.
     */
    @SerializedName("responseTime")
    @Expose
    private Integer responseTime;
    @SerializedName("reverseId")
    @Expose
    private String reverseId;
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("signature0")
    @Expose
    private String signature0;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("statusReason")
    @Expose
    private String statusReason;
    @SerializedName("totalTime")
    @Expose
    private Integer totalTime;
    /**
     * Gson matches key text exactly. A response that spells it "transactionId" with a lower-case d
     * would leave this field null.
     */
    @SerializedName("transactionID")
    @Expose
    private String transactionId;
    /**
     * These two fields are not annotated. Under excludeFieldsWithoutExposeAnnotation Gson skips
     * them in both directions. Under a default Gson they are read and written under their own
     * field names. Being public, they can also be changed without the setters below.
     */
    public String dobFormatted;
    public String expiryFormatted;

    /**
     *
     * @return
     * The age
     */
    public String getAge() {
        return age;
    }

    /**
     *
     * @param age
     * The age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     *
     * @return
     * The backSideId
     */
    public String getBackSideId() {
        return backSideId;
    }

    /**
     *
     * @param backSideId
     * The backSideId
     */
    public void setBackSideId(String backSideId) {
        this.backSideId = backSideId;
    }

    /**
     *
     * @return
     * The daysFromIssue
     */
    public String getDaysFromIssue() {
        return daysFromIssue;
    }

    /**
     *
     * @param daysFromIssue
     * The daysFromIssue
     */
    public void setDaysFromIssue(String daysFromIssue) {
        this.daysFromIssue = daysFromIssue;
    }

    /**
     *
     * @return
     * The daysToExpiry
     */
    public String getDaysToExpiry() {
        return daysToExpiry;
    }

    /**
     *
     * @param daysToExpiry
     * The daysToExpiry
     */
    public void setDaysToExpiry(String daysToExpiry) {
        this.daysToExpiry = daysToExpiry;
    }

    /**
     *
     * @return
     * The dob
     */
    public String getDob() {
        return dob;
    }

    /**
     *
     * @param dob
     * The dob
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     *
     * @return
     * The dobDay
     */
    public String getDobDay() {
        return dobDay;
    }

    /**
     *
     * @param dobDay
     * The dobDay
     */
    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    /**
     *
     * @return
     * The dobMonth
     */
    public String getDobMonth() {
        return dobMonth;
    }

    /**
     *
     * @param dobMonth
     * The dobMonth
     */
    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    /**
     *
     * @return
     * The dobYear
     */
    public String getDobYear() {
        return dobYear;
    }

    /**
     *
     * @param dobYear
     * The dobYear
     */
    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    /**
     *
     * @return
     * The document
     */
    public String getDocument() {
        return document;
    }

    /**
     *
     * @param document
     * The document
     */
    public void setDocument(String document) {
        this.document = document;
    }

    /**
     *
     * @return
     * The documentLayoutType
     */
    public String getDocumentLayoutType() {
        return documentLayoutType;
    }

    /**
     *
     * @param documentLayoutType
     * The documentLayoutType
     */
    public void setDocumentLayoutType(String documentLayoutType) {
        this.documentLayoutType = documentLayoutType;
    }

    /**
     *
     * @return
     * The documentMismatch
     */
    public String getDocumentMismatch() {
        return documentMismatch;
    }

    /**
     *
     * @param documentMismatch
     * The documentMismatch
     */
    public void setDocumentMismatch(String documentMismatch) {
        this.documentMismatch = documentMismatch;
    }

    /**
     *
     * @return
     * The documentMismatchReason
     */
    public String getDocumentMismatchReason() {
        return documentMismatchReason;
    }

    /**
     *
     * @param documentMismatchReason
     * The documentMismatchReason
     */
    public void setDocumentMismatchReason(String documentMismatchReason) {
        this.documentMismatchReason = documentMismatchReason;
    }

    /**
     *
     * @return
     * The documentName
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     *
     * @param documentName
     * The documentName
     */
    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    /**
     *
     * @return
     * The documentNumber
     */
    public String getDocumentNumber() {
        return documentNumber;
    }

    /**
     *
     * @param documentNumber
     * The documentNumber
     */
    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    /**
     *
     * @return
     * The documentSide
     */
    public String getDocumentSide() {
        return documentSide;
    }

    /**
     *
     * @param documentSide
     * The documentSide
     */
    public void setDocumentSide(String documentSide) {
        this.documentSide = documentSide;
    }

    /**
     *
     * @return
     * The documentType
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     *
     * @param documentType
     * The documentType
     */
    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     *
     * @return
     * The documentTypeName
     */
    public String getDocumentTypeName() {
        return documentTypeName;
    }

    /**
     *
     * @param documentTypeName
     * The documentTypeName
     */
    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    /**
     *
     * @return
     * The employer
     */
    public String getEmployer() {
        return employer;
    }

    /**
     *
     * @param employer
     * The employer
     */
    public void setEmployer(String employer) {
        this.employer = employer;
    }

    /**
     *
     * @return
     * The expiry
     */
    public String getExpiry() {
        return expiry;
    }

    /**
     *
     * @param expiry
     * The expiry
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     *
     * @return
     * The expiryDay
     */
    public String getExpiryDay() {
        return expiryDay;
    }

    /**
     *
     * @param expiryDay
     * The expiryDay
     */
    public void setExpiryDay(String expiryDay) {
        this.expiryDay = expiryDay;
    }

    /**
     *
     * @return
     * The expiryMonth
     */
    public String getExpiryMonth() {
        return expiryMonth;
    }

    /**
     *
     * @param expiryMonth
     * The expiryMonth
     */
    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    /**
     *
     * @return
     * The expiryYear
     */
    public String getExpiryYear() {
        return expiryYear;
    }

    /**
     *
     * @param expiryYear
     * The expiryYear
     */
    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    /**
     *
     * @return
     * The face0
     */
    public String getFace0() {
        return face0;
    }

    /**
     *
     * @param face0
     * The face0
     */
    public void setFace0(String face0) {
        this.face0 = face0;
    }

    /**
     *
     * @return
     * The face1
     */
    public String getFace1() {
        return face1;
    }

    /**
     *
     * @param face1
     * The face1
     */
    public void setFace1(String face1) {
        this.face1 = face1;
    }

    /**
     *
     * @return
     * The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @param firstName
     * The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     *
     * @return
     * The firstNameLocal
     */
    public String getFirstNameLocal() {
        return firstNameLocal;
    }

    /**
     *
     * @param firstNameLocal
     * The firstNameLocal
     */
    public void setFirstNameLocal(String firstNameLocal) {
        this.firstNameLocal = firstNameLocal;
    }

    /**
     *
     * @return
     * The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     *
     * @param fullName
     * The fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     *
     * @return
     * The fullNameLocal
     */
    public String getFullNameLocal() {
        return fullNameLocal;
    }

    /**
     *
     * @param fullNameLocal
     * The fullNameLocal
     */
    public void setFullNameLocal(String fullNameLocal) {
        this.fullNameLocal = fullNameLocal;
    }

    /**
     *
     * @return
     * The iDNumber
     */
    public String getIDNumber() {
        return iDNumber;
    }

    /**
     *
     * @param iDNumber
     * The IDNumber
     */
    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    /**
     *
     * @return
     * The internalId
     */
    public String getInternalId() {
        return internalId;
    }

    /**
     *
     * @param internalId
     * The internalId
     */
    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    /**
     *
     * @return
     * The isSuccessful
     */
    public Boolean getIsSuccessful() {
        // May return null. Boolean.TRUE.equals(getIsSuccessful()) treats an absent value as
        // unsuccessful.
        return isSuccessful;
    }

    /**
     *
     * @param isSuccessful
     * The isSuccessful
     */
    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     *
     * @return
     * The issueAuthority
     */
    public String getIssueAuthority() {
        return issueAuthority;
    }

    /**
     *
     * @param issueAuthority
     * The issueAuthority
     */
    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    /**
     *
     * @return
     * The issuedCountryFull
     */
    public String getIssuedCountryFull() {
        return issuedCountryFull;
    }

    /**
     *
     * @param issuedCountryFull
     * The issuedCountryFull
     */
    public void setIssuedCountryFull(String issuedCountryFull) {
        this.issuedCountryFull = issuedCountryFull;
    }

    /**
     *
     * @return
     * The issuedCountryIso2
     */
    public String getIssuedCountryIso2() {
        return issuedCountryIso2;
    }

    /**
     *
     * @param issuedCountryIso2
     * The issuedCountryIso2
     */
    public void setIssuedCountryIso2(String issuedCountryIso2) {
        this.issuedCountryIso2 = issuedCountryIso2;
    }

    /**
     *
     * @return
     * The issuedCountryIso3
     */
    public String getIssuedCountryIso3() {
        return issuedCountryIso3;
    }

    /**
     *
     * @param issuedCountryIso3
     * The issuedCountryIso3
     */
    public void setIssuedCountryIso3(String issuedCountryIso3) {
        this.issuedCountryIso3 = issuedCountryIso3;
    }

    /**
     *
     * @return
     * The issuedDate
     */
    public String getIssuedDate() {
        return issuedDate;
    }

    /**
     *
     * @param issuedDate
     * The issuedDate
     */
    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    /**
     *
     * @return
     * The issuedDay
     */
    public String getIssuedDay() {
        return issuedDay;
    }

    /**
     *
     * @param issuedDay
     * The issuedDay
     */
    public void setIssuedDay(String issuedDay) {
        this.issuedDay = issuedDay;
    }

    /**
     *
     * @return
     * The issuedMonth
     */
    public String getIssuedMonth() {
        return issuedMonth;
    }

    /**
     *
     * @param issuedMonth
     * The issuedMonth
     */
    public void setIssuedMonth(String issuedMonth) {
        this.issuedMonth = issuedMonth;
    }

    /**
     *
     * @return
     * The issuedYear
     */
    public String getIssuedYear() {
        return issuedYear;
    }

    /**
     *
     * @param issuedYear
     * The issuedYear
     */
    public void setIssuedYear(String issuedYear) {
        this.issuedYear = issuedYear;
    }

    /**
     *
     * @return
     * The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @param lastName
     * The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     *
     * @return
     * The lastNameLocal
     */
    public String getLastNameLocal() {
        return lastNameLocal;
    }

    /**
     *
     * @param lastNameLocal
     * The lastNameLocal
     */
    public void setLastNameLocal(String lastNameLocal) {
        this.lastNameLocal = lastNameLocal;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @return
     * The middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     *
     * @param middleName
     * The middleName
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     *
     * @return
     * The middleNameLocal
     */
    public String getMiddleNameLocal() {
        return middleNameLocal;
    }

    /**
     *
     * @param middleNameLocal
     * The middleNameLocal
     */
    public void setMiddleNameLocal(String middleNameLocal) {
        this.middleNameLocal = middleNameLocal;
    }

    /**
     *
     * @return
     * The mrz
     */
    public String getMrz() {
        return mrz;
    }

    /**
     *
     * @param mrz
     * The mrz
     */
    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    /**
     *
     * @return
     * The mrzCheckDigits
     */
    public MrzCheckDigits getMrzCheckDigits() {
        // Returns the held instance, so changes made through its setters show up in this result.
        return mrzCheckDigits;
    }

    /**
     *
     * @param mrzCheckDigits
     * The mrzCheckDigits
     */
    public void setMrzCheckDigits(MrzCheckDigits mrzCheckDigits) {
        this.mrzCheckDigits = mrzCheckDigits;
    }

    /**
     *
     * @return
     * The mrzRaw
     */
    public String getMrzRaw() {
        return mrzRaw;
    }

    /**
     *
     * @param mrzRaw
     * The mrz_raw
     */
    public void setMrzRaw(String mrzRaw) {
        this.mrzRaw = mrzRaw;
    }

    /**
     *
     * @return
     * The nationalityFull
     */
    public String getNationalityFull() {
        return nationalityFull;
    }

    /**
     *
     * @param nationalityFull
     * The nationalityFull
     */
    public void setNationalityFull(String nationalityFull) {
        this.nationalityFull = nationalityFull;
    }

    /**
     *
     * @return
     * The nationalityIso2
     */
    public String getNationalityIso2() {
        return nationalityIso2;
    }

    /**
     *
     * @param nationalityIso2
     * The nationalityIso2
     */
    public void setNationalityIso2(String nationalityIso2) {
        this.nationalityIso2 = nationalityIso2;
    }

    /**
     *
     * @return
     * The nationalityIso3
     */
    public String getNationalityIso3() {
        return nationalityIso3;
    }

    /**
     *
     * @param nationalityIso3
     * The nationalityIso3
     */
    public void setNationalityIso3(String nationalityIso3) {
        this.nationalityIso3 = nationalityIso3;
    }

    /**
     *
     * @return
     * The optionalData
     */
    public String getOptionalData() {
        return optionalData;
    }

    /**
     *
     * @param optionalData
     * The optionalData
     */
    public void setOptionalData(String optionalData) {
        this.optionalData = optionalData;
    }

    /**
     *
     * @return
     * The outputImages
     */
    public OutputImages getOutputImages() {
        return outputImages;
    }

    /**
     *
     * @param outputImages
     * The outputImages
     */
    public void setOutputImages(OutputImages outputImages) {
        this.outputImages = outputImages;
    }

    /**
     *
     * @return
     * The personalNumber
     */
    public String getPersonalNumber() {
        return personalNumber;
    }

    /**
     *
     * @param personalNumber
     * The personalNumber
     */
    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    /**
     *
     * @return
     * The registrantNumber
     */
    public String getRegistrantNumber() {
        return registrantNumber;
    }

    /**
     *
     * @param registrantNumber
     * The registrantNumber
     */
    public void setRegistrantNumber(String registrantNumber) {
        this.registrantNumber = registrantNumber;
    }

    /**
     *
     * @return
     * The responseTime
     */
    public Integer getResponseTime() {
        return responseTime;
    }

    /**
     *
     * @param responseTime
     * The responseTime
     */
    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    /**
     *
     * @return
     * The reverseId
     */
    public String getReverseId() {
        return reverseId;
    }

    /**
     *
     * @param reverseId
     * The reverseId
     */
    public void setReverseId(String reverseId) {
        this.reverseId = reverseId;
    }

    /**
     *
     * @return
     * The sex
     */
    public String getSex() {
        return sex;
    }

    /**
     *
     * @param sex
     * The sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     *
     * @return
     * The signature0
     */
    public String getSignature0() {
        return signature0;
    }

    /**
     *
     * @param signature0
     * The signature0
     */
    public void setSignature0(String signature0) {
        this.signature0 = signature0;
    }

    /**
     *
     * @return
     * The statusCode
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     *
     * @param statusCode
     * The statusCode
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     *
     * @return
     * The statusReason
     */
    public String getStatusReason() {
        return statusReason;
    }

    /**
     *
     * @param statusReason
     * The statusReason
     */
    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    /**
     *
     * @return
     * The totalTime
     */
    public Integer getTotalTime() {
        return totalTime;
    }

    /**
     *
     * @param totalTime
     * The totalTime
     */
    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    /**
     *
     * @return
     * The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     *
     * @param transactionId
     * The transactionID
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     *
     * @return
     * The dobFormatted
     */
    public String getDobFormatted() {
        return dobFormatted;
    }

    /**
     *
     * @param dobFormatted
     * The dobFormatted
     */
    public void setDobFormatted(String dobFormatted) {
        this.dobFormatted = dobFormatted;
    }

    /**
     *
     * @return
     * The expiryFormatted
     */
    public String getExpiryFormatted() {
        return expiryFormatted;
    }

    /**
     *
     * @param expiryFormatted
     * The expiryFormatted
     */
    public void setExpiryFormatted(String expiryFormatted) {
        this.expiryFormatted = expiryFormatted;
    }

}
