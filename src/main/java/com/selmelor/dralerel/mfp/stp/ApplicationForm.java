/*
 * Holds one applicant's personal, identity, passport, residency, education, occupation and sponsor
 * data as a flat set of public fields, each bound to a JSON key by Gson. Nearly every value is a
 * String, including dates and codes, so no parsing, format checks or range checks happen here. The
 * one exception is the NFC flag, which is a primitive boolean. The getters and setters only read
 * and write those fields, and the fields can also be set directly. Related values, such as a code
 * and its description, are stored independently and are not kept consistent by this class.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills fields by reflection, so a key missing from the JSON leaves its String field null.
 * Keys not listed here are ignored when parsing.
 */
public class ApplicationForm {


    /**
     * A plain String. Nothing ties it to the applicationID fields of CardApplicationRequest or
     * DocumentUploadRequest; callers must copy the same value into each.
     */
    @SerializedName("applicationID")
    public String applicationID;

    /**
     * Kept as a String, so leading zeros survive and long digit runs cannot overflow a numeric
     * type. No length or digit check is made.
     */
    @SerializedName("cardNumber")
    public String cardNumber;

    /**
     * Only the English name is held; there is no second-language name for the company in this
     * class.
     */
    @SerializedName("companyNameEn")
    public String companyNameEn;

    @SerializedName("countryOfBirth")
    public String countryOfBirth;

    /**
     * Every date in this class is an opaque String. Whatever text the JSON carries is kept
     * unchanged, and nothing compares dates or checks their order, such as issue before expiry.
     */
    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    @SerializedName("dateOfGraduation")
    public String dateOfGraduation;


    @SerializedName("degreeDescEn")
    public String degreeDescEn;

    /**
     * This general expiry date is separate from passportExpiryDate and residencyExpiryDate.
     * Setting one does not update the others.
     */
    @SerializedName("expiryDate")
    public String expiryDate;

    @SerializedName("familyId")
    public String familyId;

    /**
     * The code and the English label in fieldOfStudyEn are set separately, so a mismatched pair is
     * stored as given.
     */
    @SerializedName("fieldOfStudyCode")
    public String fieldOfStudyCode;

    @SerializedName("fieldOfStudyEn")
    public String fieldOfStudyEn;

    @SerializedName("fullNameEn")
    public String fullNameEn;

    @SerializedName("gender")
    public String gender;

    /**
     * Independent of maritalStatusCode and familyId. The class does not require this to be present
     * or absent for any marital status.
     */
    @SerializedName("husbandIdn")
    public String husbandIdn;


    /**
     * The number is stored without reference to idType. The meaning of the pair is left to whoever
     * sets or reads them.
     */
    @SerializedName("idNumber")
    public String idNumber;

    @SerializedName("idType")
    public String idType;


    /**
     * A primitive boolean, so it is never null. A JSON document without isNFC leaves it false, and
     * serializing always writes true or false for this key.
     */
    @SerializedName("isNFC")
    public boolean isNFC;

    @SerializedName("issueDate")
    public String issueDate;

    @SerializedName("maritalStatusCode")
    public String maritalStatusCode;


    @SerializedName("motherFullNameEn")
    public String motherFullNameEn;

    /**
     * Like the other code and description pairs here, nationalityCode and nationalityEn are not
     * linked. Changing one leaves the other as it was.
     */
    @SerializedName("nationalityCode")
    public String nationalityCode;

    @SerializedName("nationalityEn")
    public String nationalityEn;

    @SerializedName("occupationCode")
    public String occupationCode;

    @SerializedName("occupationEn")
    public String occupationEn;

    @SerializedName("occupationFieldCode")
    public String occupationFieldCode;

    @SerializedName("occupationTypeEn")
    public String occupationTypeEn;

    /**
     * passportCountryCode and passportCountryDescEn form another unlinked code and label pair.
     */
    @SerializedName("passportCountryCode")
    public String passportCountryCode;

    @SerializedName("passportCountryDescEn")
    public String passportCountryDescEn;

    @SerializedName("passportExpiryDate")
    public String passportExpiryDate;

    @SerializedName("passportIssueDate")
    public String passportIssueDate;

    @SerializedName("passportNumber")
    public String passportNumber;

    @SerializedName("passportTypeCode")
    public String passportTypeCode;

    /**
     * The Java field name differs from its JSON key: Gson reads and writes it as placeOfBirthEn.
     * Code that looks the value up in raw JSON must use that key.
     */
    @SerializedName("placeOfBirthEn")
    public String placeOfBirth;

    @SerializedName("placeOfStudyEn")
    public String placeOfStudyEn;

    /**
     * Separate from the productType fields in ApplicationHeader and CardInfo. Each object must be
     * set on its own.
     */
    @SerializedName("productType")
    public String productType;

    /**
     * qualificationLevelCode and qualificationLevelDescEn are stored independently, with no lookup
     * between them.
     */
    @SerializedName("qualificationLevelCode")
    public String qualificationLevelCode;

    @SerializedName("qualificationLevelDescEn")
    public String qualificationLevelDescEn;


    @SerializedName("residencyExpiryDate")
    public String residencyExpiryDate;

    @SerializedName("residencyNumber")
    public String residencyNumber;

    @SerializedName("residencyTypeCode")
    public String residencyTypeCode;

    /**
     * The three sponsor fields have no checks across them. A name can be stored without a type
     * code or unified number, and the reverse.
     */
    @SerializedName("sponsorName")
    public String sponsorName;

    @SerializedName("sponsorTypeCode")
    public String sponsorTypeCode;

    @SerializedName("sponsorUnifiedNumber")
    public String sponsorUnifiedNumber;

    /**
     * Both titles are kept side by side. Setting one leaves the other as it was.
     */
    @SerializedName("titleAr")
    public String titleAr;

    @SerializedName("titleEn")
    public String titleEn;

    /**
     * The accessors are interleaved and not in field order, but each one only touches the field
     * its name matches.
     */
    public String getPassportCountryDescEn() {
        return passportCountryDescEn;
    }

    public void setPlaceOfStudyEn(String placeOfStudyEn) {
        this.placeOfStudyEn = placeOfStudyEn;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public void setQualificationLevelCode(String qualificationLevelCode) {
        this.qualificationLevelCode = qualificationLevelCode;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setQualificationLevelDescEn(String qualificationLevelDescEn) {
        this.qualificationLevelDescEn = qualificationLevelDescEn;
    }

    public String getPassportTypeCode() {
        return passportTypeCode;
    }

    public void setResidencyExpiryDate(String residencyExpiryDate) {
        this.residencyExpiryDate = residencyExpiryDate;
    }

    /**
     * Uses the Java field name. The value is the one bound to the placeOfBirthEn JSON key.
     */
    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setResidencyNumber(String residencyNumber) {
        this.residencyNumber = residencyNumber;
    }

    public String getPlaceOfStudyEn() {
        return placeOfStudyEn;
    }

    public void setResidencyTypeCode(String residencyTypeCode) {
        this.residencyTypeCode = residencyTypeCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getQualificationLevelCode() {
        return qualificationLevelCode;
    }

    public void setSponsorTypeCode(String sponsorTypeCode) {
        this.sponsorTypeCode = sponsorTypeCode;
    }

    public String getQualificationLevelDescEn() {
        return qualificationLevelDescEn;
    }

    public void setSponsorUnifiedNumber(String sponsorUnifiedNumber) {
        this.sponsorUnifiedNumber = sponsorUnifiedNumber;
    }

    public String getResidencyExpiryDate() {
        return residencyExpiryDate;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public String getResidencyNumber() {
        return residencyNumber;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getResidencyTypeCode() {
        return residencyTypeCode;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorTypeCode() {
        return sponsorTypeCode;
    }

    public String getSponsorUnifiedNumber() {
        return sponsorUnifiedNumber;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    /**
     * The getter for the NFC flag is named isNFC(), the same as the field, which works in Java
     * because fields and methods have separate namespaces.
     */
    public boolean isNFC() {
        return isNFC;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfGraduation(String dateOfGraduation) {
        this.dateOfGraduation = dateOfGraduation;
    }

    public void setDegreeDescEn(String degreeDescEn) {
        this.degreeDescEn = degreeDescEn;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public void setFieldOfStudyCode(String fieldOfStudyCode) {
        this.fieldOfStudyCode = fieldOfStudyCode;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public void setFieldOfStudyEn(String fieldOfStudyEn) {
        this.fieldOfStudyEn = fieldOfStudyEn;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setFullNameEn(String fullNameEn) {
        this.fullNameEn = fullNameEn;
    }

    public String getDateOfGraduation() {
        return dateOfGraduation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDegreeDescEn() {
        return degreeDescEn;
    }

    public void setHusbandIdn(String husbandIdn) {
        this.husbandIdn = husbandIdn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getFieldOfStudyCode() {
        return fieldOfStudyCode;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getFieldOfStudyEn() {
        return fieldOfStudyEn;
    }

    public void setMaritalStatusCode(String maritalStatusCode) {
        this.maritalStatusCode = maritalStatusCode;
    }

    public String getFullNameEn() {
        return fullNameEn;
    }

    public void setMotherFullNameEn(String motherFullNameEn) {
        this.motherFullNameEn = motherFullNameEn;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Named setNFC instead of setIsNFC. It writes the isNFC field that Gson maps to the isNFC JSON
     * key.
     */
    public void setNFC(boolean NFC) {
        isNFC = NFC;
    }

    public String getHusbandIdn() {
        return husbandIdn;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setNationalityEn(String nationalityEn) {
        this.nationalityEn = nationalityEn;
    }

    public String getIdType() {
        return idType;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setOccupationEn(String occupationEn) {
        this.occupationEn = occupationEn;
    }

    public String getMaritalStatusCode() {
        return maritalStatusCode;
    }

    public void setOccupationFieldCode(String occupationFieldCode) {
        this.occupationFieldCode = occupationFieldCode;
    }

    public String getMotherFullNameEn() {
        return motherFullNameEn;
    }

    public void setOccupationTypeEn(String occupationTypeEn) {
        this.occupationTypeEn = occupationTypeEn;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setPassportCountryCode(String passportCountryCode) {
        this.passportCountryCode = passportCountryCode;
    }

    public String getNationalityEn() {
        return nationalityEn;
    }

    public void setPassportCountryDescEn(String passportCountryDescEn) {
        this.passportCountryDescEn = passportCountryDescEn;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public String getOccupationEn() {
        return occupationEn;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public String getOccupationFieldCode() {
        return occupationFieldCode;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getOccupationTypeEn() {
        return occupationTypeEn;
    }

    public void setPassportTypeCode(String passportTypeCode) {
        this.passportTypeCode = passportTypeCode;
    }

    public String getPassportCountryCode() {
        return passportCountryCode;
    }

    /**
     * Sets the field that is serialized under placeOfBirthEn.
     */
    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }
}
