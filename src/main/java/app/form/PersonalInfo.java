/*
 * Holds the applicant's personal profile: consent, country of birth, gender, nationality and
 * residency answers, PEP and tax-residency flags, and up to three previous-year tax countries. A
 * second group adds country, verification, beneficiary, full-name and home-address fields. Gson
 * maps each field to the key in its @SerializedName. Primitive flags always serialize, as false
 * when unset, while the boxed isNTC and fullNameFlag drop out when null under Gson's default
 * settings. CardApplication's constructor makes one empty instance.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    /**
     * The field name and the JSON key differ in spelling, and Gson reads and writes by the key.
     * Renaming the field is safe only if the key stays as written.
     */
    @SerializedName("consentRecieved")
    public boolean consentReceived;
    @SerializedName("countryOfBirth")
    public String countryOfBirth;
    @SerializedName("gender")
    public String gender;
    /**
     * Boxed, so there are three states: null when not answered, true or false. getIsNTC returns
     * the Boolean, and unboxing a null result throws NullPointerException.
     */
    @SerializedName("isNTC")
    public Boolean isNTC;
    /**
     * Set on its own; otherNationality is neither cleared nor checked when this flag is false.
     */
    @SerializedName("isMultipleNationality")
    public boolean isMultipleNationality;
    @SerializedName("otherNationality")
    public String otherNationality;
    /**
     * Three numbered slots instead of a list. An empty slot stays null, and its key is left out of
     * the JSON.
     */
    @SerializedName("otherResidency1")
    public String otherResidency1;
    @SerializedName("otherResidency2")
    public String otherResidency2;
    @SerializedName("otherResidency3")
    public String otherResidency3;
    /**
     * The two PEP flags are independent primitives and serialize as false until set.
     */
    @SerializedName("isPEPFamily")
    public boolean isPEPFamily;
    @SerializedName("isPEPPositionHeldUAE")
    public boolean isPEPPositionHeldUAE;

    /**
     * Because the field name starts with is, the accessors are setIsUAETaxResident and
     * isIsUAETaxResident. Gson reads the field directly, so the accessor names do not affect the
     * JSON.
     */
    @SerializedName("isUAETaxResident")
    public boolean isUAETaxResident;

    /**
     * Three numbered slots filled independently. Nothing here orders them or rejects a country
     * repeated across slots.
     */
    @SerializedName("previousYearTaxCountry1")
    public String previousYearTaxCountry1;
    @SerializedName("previousYearTaxCountry2")
    public String previousYearTaxCountry2;
    @SerializedName("previousYearTaxCountry3")
    public String previousYearTaxCountry3;


    public void setPreviousYearTaxCountry1(String previousYearTaxCountry1) {
        this.previousYearTaxCountry1 = previousYearTaxCountry1;
    }

    public void setPreviousYearTaxCountry2(String previousYearTaxCountry2) {
        this.previousYearTaxCountry2 = previousYearTaxCountry2;
    }

    public void setPreviousYearTaxCountry3(String previousYearTaxCountry3) {
        this.previousYearTaxCountry3 = previousYearTaxCountry3;
    }

    public void setIsUAETaxResident(boolean isUAETaxResident) {
        this.isUAETaxResident = isUAETaxResident;
    }

    public boolean isConsentReceived() {
        return consentReceived;
    }

    public void setConsentReceived(boolean consentReceived) {
        this.consentReceived = consentReceived;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public Boolean getIsNTC() {
        return isNTC;
    }

    public void setIsNTC(Boolean isNTC) {
        this.isNTC = isNTC;
    }

    /**
     * The doubled Is comes from adding the boolean getter prefix to the field name
     * isMultipleNationality.
     */
    public boolean isIsMultipleNationality() {
        return isMultipleNationality;
    }

    public void setIsMultipleNationality(boolean isMultipleNationality) {
        this.isMultipleNationality = isMultipleNationality;
    }


    public boolean isIsPEPFamily() {
        return isPEPFamily;
    }

    public void setIsPEPFamily(boolean isPEPFamily) {
        this.isPEPFamily = isPEPFamily;
    }

    public boolean isIsPEPPositionHeldUAE() {
        return isPEPPositionHeldUAE;
    }

    public void setIsPEPPositionHeldUAE(boolean isPEPPositionHeldUAE) {
        this.isPEPPositionHeldUAE = isPEPPositionHeldUAE;
    }


    public String getOtherNationality() {
        return otherNationality;
    }

    public void setOtherNationality(String otherNationality) {
        this.otherNationality = otherNationality;
    }

    public String getOtherResidency1() {
        return otherResidency1;
    }

    public void setOtherResidency1(String otherResidency1) {
        this.otherResidency1 = otherResidency1;
    }

    public String getOtherResidency2() {
        return otherResidency2;
    }

    public void setOtherResidency2(String otherResidency2) {
        this.otherResidency2 = otherResidency2;
    }

    public String getOtherResidency3() {
        return otherResidency3;
    }

    public void setOtherResidency3(String otherResidency3) {
        this.otherResidency3 = otherResidency3;
    }

    public boolean isIsUAETaxResident() {
        return isUAETaxResident;
    }


    public String getPreviousYearTaxCountry1() {
        return previousYearTaxCountry1;
    }


    public String getPreviousYearTaxCountry2() {
        return previousYearTaxCountry2;
    }


    public String getPreviousYearTaxCountry3() {
        return previousYearTaxCountry3;
    }

    /**
     * This group repeats keys found in other sections: active, resident, hasBeneficiary and the
     * numbered countries are also in AdditionalInfo, and flatNumber and buildingName are also in
     * HomeCountryAddress. The copies are separate fields, and nothing here keeps them in step.
     */
    @SerializedName("selectedCountry")
    public String selectedCountry;
    @SerializedName("active")
    public boolean active;
    @SerializedName("homeCountry")
    public String homeCountry;
    @SerializedName("firstCountry")
    public String firstCountry;
    @SerializedName("secondCountry")
    public String secondCountry;
    @SerializedName("thirdCountry")
    public String thirdCountry;
    @SerializedName("verified")
    public boolean verified;
    @SerializedName("resident")
    public boolean resident;
    @SerializedName("hasBeneficiary")
    public boolean hasBeneficiary;
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * Boxed like isNTC, so null means unset and is left out of the JSON, while false is sent.
     */
    @SerializedName("fullNameFlag")
    public Boolean fullNameFlag;
    @SerializedName("flatNumber")
    public String flatNumber;
    @SerializedName("buildingName")
    public String buildingName;
    /**
     * Named cityName here, while the address sections use city, so the JSON key differs between
     * them.
     */
    @SerializedName("cityName")
    public String cityName;
    /**
     * Free text, with no check of its format against countryCode.
     */
    @SerializedName("phoneNumber")
    public String phoneNumber;

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getHomeCountry() {
        return homeCountry;
    }

    public void setHomeCountry(String homeCountry) {
        this.homeCountry = homeCountry;
    }

    public String getFirstCountry() {
        return firstCountry;
    }

    public void setFirstCountry(String firstCountry) {
        this.firstCountry = firstCountry;
    }

    public String getSecondCountry() {
        return secondCountry;
    }

    public void setSecondCountry(String secondCountry) {
        this.secondCountry = secondCountry;
    }

    public String getThirdCountry() {
        return thirdCountry;
    }

    public void setThirdCountry(String thirdCountry) {
        this.thirdCountry = thirdCountry;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isResident() {
        return resident;
    }

    public void setResident(boolean resident) {
        this.resident = resident;
    }

    public boolean isHasBeneficiary() {
        return hasBeneficiary;
    }

    public void setHasBeneficiary(boolean hasBeneficiary) {
        this.hasBeneficiary = hasBeneficiary;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Boolean getFullNameFlag() {
        return fullNameFlag;
    }

    public void setFullNameFlag(Boolean fullNameFlag) {
        this.fullNameFlag = fullNameFlag;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
