/*
 * Carries one applicant's identity, passport, residency, sponsor, education and occupation data as
 * flat strings that Gson fills from, or writes to, the JSON key named on each field. Every field
 * is public and also has a get/set pair that reads or writes it directly, with no checks, parsing
 * or derived values. Fields whose key is absent from the JSON stay null, so callers must handle
 * null from any getter.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicantDetails {

    /**
     * Fields are public, so code can bypass the accessors. Both routes touch the same storage, so
     * a change made through one is seen by the other.
     */
    @SerializedName("applicationID")public String applicationID;
    /**
     * The Java name and the JSON key differ here: the key is "productType". Renaming the field
     * changes nothing on the wire, while changing the annotation value changes which key is read
     * and written.
     */
    @SerializedName("productType") public String productId;
    @SerializedName("companyNameEn")public String companyNameEn;
    /**
     * occupationEn, occupationFieldCode, occupationTypeEn and occupationCode each map to their own
     * key. Gson fills whichever keys are present and leaves the rest null.
     */
    @SerializedName("occupationEn")public String occupationEn;
    @SerializedName("occupationFieldCode")public String occupationFieldCode;
    @SerializedName("occupationTypeEn")public String occupationTypeEn;
    @SerializedName("passportCountryCode")public String passportCountryCode;
    @SerializedName("passportCountryDescEn")public String passportCountryDescEn;
    /**
     * All dates in this class are kept as the text received: passportExpiryDate,
     * passportIssueDate, residencyExpiryDate, dateOfBirth, dateOfGraduation, expiryDate and
     * issueDate. No format is enforced, so comparing or sorting them needs parsing elsewhere.
     */
    @SerializedName("passportExpiryDate")public String passportExpiryDate;
    @SerializedName("passportIssueDate")public String passportIssueDate;
    @SerializedName("passportNumber")public String passportNumber;
    @SerializedName("passportTypeCode")public String passportTypeCode;
    /**
     * photoImage and signatureImage are stored as String like every other field. The class holds
     * whatever string arrives and does no decoding or size check.
     */
    @SerializedName("photoImage")public String photoImage;
    @SerializedName("placeOfBirthAr")public String placeOfBirthAr;
    /**
     * The field placeOfBirthEN has an uppercase N while its key is "placeOfBirthEn". The accessors
     * follow the field spelling: setPlaceOfBirthEN and getPlaceOfBirthEN.
     */
    @SerializedName("placeOfBirthEn")public String placeOfBirthEN;
    @SerializedName("placeOfStudyEn")public String placeOfStudyEn;
    /**
     * Code and description pairs are independent fields, such as qualificationLevelCode with
     * qualificationLevelDescEn, or passportCountryCode with passportCountryDescEn. Setting one
     * does not update the other, so a caller changing a code must also set the matching text.
     */
    @SerializedName("qualificationLevelCode")public String qualificationLevelCode;
    @SerializedName("qualificationLevelDescEn")public String qualificationLevelDescEn;
    @SerializedName("residencyExpiryDate")public String residencyExpiryDate;
    @SerializedName("residencyNumber")public String residencyNumber;
    @SerializedName("residencyTypeCode")public String residencyTypeCode;
    @SerializedName("signatureImage")public String signatureImage;
    /**
     * Sponsor name, type code and unified number are three separate strings, and the class does
     * not require them to be set together.
     */
    @SerializedName("sponsorName")public String sponsorName;
    @SerializedName("sponsorTypeCode")public String sponsorTypeCode;
    @SerializedName("sponsorUnifiedNumber")public String sponsorUnifiedNumber;
    @SerializedName("titleAr")public String titleAr;
    @SerializedName("titleEn")public String titleEn;
    /**
     * cardNumber is a String like the rest, so leading zeros and any separators survive as
     * received.
     */
    @SerializedName("cardNumber")public String cardNumber;
    @SerializedName("countryOfBirth")public String countryOfBirth;
    @SerializedName("dateOfBirth")public String dateOfBirth;
    @SerializedName("dateOfGraduation")public String dateOfGraduation;
    @SerializedName("degreeDescEn")public String degreeDescEn;
    /**
     * expiryDate and issueDate use separate keys from the passport and residency dates above, and
     * each is filled only from its own key.
     */
    @SerializedName("expiryDate")public String expiryDate;
    /**
     * familyId and husbandIdn are independent strings, and nothing here links this applicant to
     * another ApplicantDetails object.
     */
    @SerializedName("familyId")public String familyId;
    @SerializedName("fieldOfStudyCode")public String fieldOfStudyCode;
    @SerializedName("fieldOfStudyEn")public String fieldOfStudyEn;
    /**
     * Arabic and English values are stored separately, such as fullNameAr and fullNameEn, titleAr
     * and titleEn, or nationalityAr and nationalityEn. Neither is derived from the other, so one
     * may be null while the other is set.
     */
    @SerializedName("fullNameAr")public String fullNameAr;
    @SerializedName("fullNameEn")public String fullNameEn;
    /**
     * gender and maritalStatusCode are free text, and no enum or fixed set of values is enforced.
     */
    @SerializedName("gender")public String gender;
    @SerializedName("husbandIdn")public String husbandIdn;
    @SerializedName("idNumber")public String idNumber;
    /**
     * idPhotoDocumentId and idSignatureDocumentId are separate from photoImage and signatureImage,
     * and nothing here links an ID to its image.
     */
    @SerializedName("idPhotoDocumentId")public String idPhotoDocumentId;
    @SerializedName("idSignatureDocumentId")public String idSignatureDocumentId;
    @SerializedName("idType")public String idType;
    @SerializedName("issueDate")public String issueDate;
    @SerializedName("maritalStatusCode")public String maritalStatusCode;
    @SerializedName("motherFullNameEn")public String motherFullNameEn;
    @SerializedName("nationalityAr")public String nationalityAr;
    @SerializedName("nationalityCode")public String nationalityCode;
    @SerializedName("nationalityEn")public String nationalityEn;
    @SerializedName("occupationCode")public String occupationCode;

    /**
     * The getter for occupationEn sits here, apart from its setter, which is the last method in
     * the class. Both act on the same public field.
     */
    public String getOccupationEn() {
        return occupationEn;
    }

    /**
     * Each setter below stores its argument as given, including null or empty text. No trimming or
     * validation happens, so whatever is set is what Gson later writes.
     */
    public void setOccupationFieldCode(String occupationFieldCode){
        this.occupationFieldCode = occupationFieldCode;
    }
    public String getOccupationFieldCode(){
        return occupationFieldCode;
    }

    public void setOccupationTypeEn(String occupationTypeEn){
        this.occupationTypeEn = occupationTypeEn;
    }
    public String getOccupationTypeEn(){
        return occupationTypeEn;
    }

    public void setPassportCountryCode(String passportCountryCode){
        this.passportCountryCode = passportCountryCode;
    }
    public String getPassportCountryCode(){
        return passportCountryCode;
    }

    public void setPassportCountryDescEn(String passportCountryDescEn){
        this.passportCountryDescEn = passportCountryDescEn;
    }
    public String getPassportCountryDescEn(){
        return passportCountryDescEn;
    }

    public void setPassportExpiryDate(String passportExpiryDate){
        this.passportExpiryDate = passportExpiryDate;
    }
    public String getPassportExpiryDate(){
        return passportExpiryDate;
    }

    public void setPassportIssueDate(String passportIssueDate){
        this.passportIssueDate = passportIssueDate;
    }
    public String getPassportIssueDate(){
        return passportIssueDate;
    }

    public void setPassportNumber(String passportNumber){
        this.passportNumber = passportNumber;
    }
    public String getPassportNumber(){
        return passportNumber;
    }

    public void setPassportTypeCode(String passportTypeCode){
        this.passportTypeCode = passportTypeCode;
    }
    public String getPassportTypeCode(){
        return passportTypeCode;
    }

    public void setPhotoImage(String photoImage){
        this.photoImage = photoImage;
    }
    public String getPhotoImage(){
        return photoImage;
    }

    public void setPlaceOfBirthAr(String placeOfBirthAr){
        this.placeOfBirthAr = placeOfBirthAr;
    }
    public String getPlaceOfBirthAr(){
        return placeOfBirthAr;
    }

    public void setPlaceOfBirthEN(String placeOfBirthEN){
        this.placeOfBirthEN = placeOfBirthEN;
    }
    public String getPlaceOfBirthEN(){
        return placeOfBirthEN;
    }

    public void setPlaceOfStudyEn(String placeOfStudyEn){
        this.placeOfStudyEn = placeOfStudyEn;
    }
    public String getPlaceOfStudyEn(){
        return placeOfStudyEn;
    }

    /**
     * setProductId and getProductId act on the value carried under the "productType" key, not a
     * key named productId.
     */
    public void setProductId(String productId){
        this.productId = productId;
    }
    public String getProductId(){
        return productId;
    }

    public void setQualificationLevelCode(String qualificationLevelCode){
        this.qualificationLevelCode = qualificationLevelCode;
    }
    public String getQualificationLevelCode(){
        return qualificationLevelCode;
    }

    public void setQualificationLevelDescEn(String qualificationLevelDescEn){
        this.qualificationLevelDescEn = qualificationLevelDescEn;
    }
    public String getQualificationLevelDescEn(){
        return qualificationLevelDescEn;
    }

    public void setResidencyExpiryDate(String residencyExpiryDate){
        this.residencyExpiryDate = residencyExpiryDate;
    }
    public String getResidencyExpiryDate(){
        return residencyExpiryDate;
    }

    public void setResidencyNumber(String residencyNumber){
        this.residencyNumber = residencyNumber;
    }
    public String getResidencyNumber(){
        return residencyNumber;
    }

    public void setResidencyTypeCode(String residencyTypeCode){
        this.residencyTypeCode = residencyTypeCode;
    }
    public String getResidencyTypeCode(){
        return residencyTypeCode;
    }

    public void setSignatureImage(String signatureImage){
        this.signatureImage = signatureImage;
    }
    public String getSignatureImage(){
        return signatureImage;
    }

    public void setSponsorName(String sponsorName){
        this.sponsorName = sponsorName;
    }
    public String getSponsorName(){
        return sponsorName;
    }

    public void setSponsorTypeCode(String sponsorTypeCode){
        this.sponsorTypeCode = sponsorTypeCode;
    }
    public String getSponsorTypeCode(){
        return sponsorTypeCode;
    }

    public void setSponsorUnifiedNumber(String sponsorUnifiedNumber){
        this.sponsorUnifiedNumber = sponsorUnifiedNumber;
    }
    public String getSponsorUnifiedNumber(){
        return sponsorUnifiedNumber;
    }

    public void setTitleAr(String titleAr){
        this.titleAr = titleAr;
    }
    public String getTitleAr(){
        return titleAr;
    }

    public void setTitleEn(String titleEn){
        this.titleEn = titleEn;
    }
    public String getTitleEn(){
        return titleEn;
    }

    /**
     * The key "applicationID" is also used by AppRegistrationRequest and JaldeRioDetails. Each
     * class keeps its own copy, and nothing here keeps them equal.
     */
    public void setApplicationID(String applicationID){
        this.applicationID = applicationID;
    }
    public String getApplicationID(){
        return applicationID;
    }

    public void setCardNumber(String cardNumber){
        this.cardNumber = cardNumber;
    }
    public String getCardNumber(){
        return cardNumber;
    }

    public void setCompanyNameEn(String companyNameEn){
        this.companyNameEn = companyNameEn;
    }
    public String getCompanyNameEn(){
        return companyNameEn;
    }

    public void setCountryOfBirth(String countryOfBirth){
        this.countryOfBirth = countryOfBirth;
    }
    public String getCountryOfBirth(){
        return countryOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth){
        this.dateOfBirth = dateOfBirth;
    }
    public String getDateOfBirth(){
        return dateOfBirth;
    }

    public void setDateOfGraduation(String dateOfGraduation){
        this.dateOfGraduation = dateOfGraduation;
    }
    public String getDateOfGraduation(){
        return dateOfGraduation;
    }

    public void setDegreeDescEn(String degreeDescEn){
        this.degreeDescEn = degreeDescEn;
    }
    public String getDegreeDescEn(){
        return degreeDescEn;
    }

    public void setExpiryDate(String expiryDate){
        this.expiryDate = expiryDate;
    }
    public String getExpiryDate(){
        return expiryDate;
    }

    public void setFamilyId(String familyId){
        this.familyId = familyId;
    }
    public String getFamilyId(){
        return familyId;
    }

    public void setFieldOfStudyCode(String fieldOfStudyCode){
        this.fieldOfStudyCode = fieldOfStudyCode;
    }
    public String getFieldOfStudyCode(){
        return fieldOfStudyCode;
    }

    public void setFieldOfStudyEn(String fieldOfStudyEn){
        this.fieldOfStudyEn = fieldOfStudyEn;
    }
    public String getFieldOfStudyEn(){
        return fieldOfStudyEn;
    }

    public void setFullNameAr(String fullNameAr){
        this.fullNameAr = fullNameAr;
    }
    public String getFullNameAr(){
        return fullNameAr;
    }

    public void setFullNameEn(String fullNameEn){
        this.fullNameEn = fullNameEn;
    }
    public String getFullNameEn(){
        return fullNameEn;
    }

    public void setGender(String gender){
        this.gender = gender;
    }
    public String getGender(){
        return gender;
    }

    public void setHusbandIdn(String husbandIdn){
        this.husbandIdn = husbandIdn;
    }
    public String getHusbandIdn(){
        return husbandIdn;
    }

    /**
     * idNumber and idType are plain strings, and the class does not check that a number matches
     * its type.
     */
    public void setIdNumber(String idNumber){
        this.idNumber = idNumber;
    }
    public String getIdNumber(){
        return idNumber;
    }

    public void setIdPhotoDocumentId(String idPhotoDocumentId){
        this.idPhotoDocumentId = idPhotoDocumentId;
    }
    public String getIdPhotoDocumentId(){
        return idPhotoDocumentId;
    }

    public void setIdSignatureDocumentId(String idSignatureDocumentId){
        this.idSignatureDocumentId = idSignatureDocumentId;
    }
    public String getIdSignatureDocumentId(){
        return idSignatureDocumentId;
    }

    public void setIdType(String idType){
        this.idType = idType;
    }
    public String getIdType(){
        return idType;
    }

    public void setIssueDate(String issueDate){
        this.issueDate = issueDate;
    }
    public String getIssueDate(){
        return issueDate;
    }

    public void setMaritalStatusCode(String maritalStatusCode){
        this.maritalStatusCode = maritalStatusCode;
    }
    public String getMaritalStatusCode(){
        return maritalStatusCode;
    }

    public void setMotherFullNameEn(String motherFullNameEn){
        this.motherFullNameEn = motherFullNameEn;
    }
    public String getMotherFullNameEn(){
        return motherFullNameEn;
    }

    public void setNationalityAr(String nationalityAr){
        this.nationalityAr = nationalityAr;
    }
    public String getNationalityAr(){
        return nationalityAr;
    }

    /**
     * nationalityCode, like the other code fields, is kept as received, with no lookup against
     * nationalityEn or nationalityAr.
     */
    public void setNationalityCode(String nationalityCode){
        this.nationalityCode = nationalityCode;
    }

    public String getNationalityCode(){
        return nationalityCode;
    }

    public void setNationalityEn(String nationalityEn){
        this.nationalityEn = nationalityEn;
    }
    public String getNationalityEn(){
        return nationalityEn;
    }

    public void setOccupationCode(String occupationCode){
        this.occupationCode = occupationCode;
    }
    public String getOccupationCode(){
        return occupationCode;
    }

    /**
     * Passing null clears the field, and by default Gson then leaves the "occupationEn" key out of
     * the JSON it writes.
     */
    public void setOccupationEn(String occupationEn){
        this.occupationEn = occupationEn;
    }
}
