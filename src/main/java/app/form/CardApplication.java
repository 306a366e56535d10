/*
 * Gathers a card application's sections into one object that Gson turns into JSON and back, with
 * each field's key fixed by its @SerializedName. The constructor makes five sections up front, so
 * their getters return an empty section at once. The address-details and additional-info sections
 * start null, and their getters make them on first call. Under Gson's default settings a null
 * field is left out of the JSON, so those two sections appear only after some code has called
 * their getter, even just to read a value. Inside any section, primitive fields always serialize,
 * as false or 0.0 when never set, while null String or boxed fields drop out.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class CardApplication {
    /**
     * Starts null and changes only through setApplicationID, so under Gson's defaults the key is
     * missing until that setter runs.
     */
    @SerializedName("applicationID")
    private String applicationID;
    @SerializedName("cardInfo")
    private CardInfo cardInfo;
    @SerializedName("homeCountryAddress")
    private HomeCountryAddress homeCountryAddress;
    @SerializedName("referenceInfo")
    private ReferenceInfo referenceInfo;
    @SerializedName("personalInfo")
    private PersonalInfo personalInfo;
    @SerializedName("residentialAddress")
    private ResidentialAddress residentialAddress;
    /**
     * The ETB sections are made on first use only, so an application that never fills them sends
     * no key for them (Gson leaves null fields out).
     */
    @SerializedName("addressDetails")
    private AddressDetails addressDetails;
    @SerializedName("additionalInfo")
    private AdditionalInfo additionalInfo;

    /**
     * Gson uses this no-argument constructor when it reads JSON. A section absent from the input
     * therefore stays as the empty object made here rather than null, and a section present in the
     * input replaces it.
     */
    public CardApplication() {
        this.referenceInfo = new ReferenceInfo();
        this.cardInfo = new CardInfo();
        this.homeCountryAddress = new HomeCountryAddress();
        this.personalInfo = new PersonalInfo();
        this.residentialAddress = new ResidentialAddress();
    }


    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Accepts null. The getter then returns null and, under Gson's defaults, the cardInfo key
     * drops out; the same holds for the other section setters.
     */
    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public HomeCountryAddress getHomeCountryAddress() {
        return homeCountryAddress;
    }

    public void setHomeCountryAddress(HomeCountryAddress homeCountryAddress) {
        this.homeCountryAddress = homeCountryAddress;
    }

    public ReferenceInfo getReferenceInfo() {
        return referenceInfo;
    }

    public void setReferenceInfo(ReferenceInfo referenceInfo) {
        this.referenceInfo = referenceInfo;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public ResidentialAddress getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(ResidentialAddress residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    /**
     * Makes the section on the first call and keeps it, so later calls return the same object.
     * With no setter, this getter is the only way to reach the section in code. Calling it merely
     * to check a value still adds an empty section to the JSON.
     */
    public AddressDetails getAddressDetails() {
        if (addressDetails == null) {
            addressDetails = new AddressDetails();
        }
        return addressDetails;
    }

    /**
     * Follows the same lazy rule as getAddressDetails. Once made, the section serializes its three
     * primitive flags as false even if nothing else was set.
     */
    public AdditionalInfo getAdditionalInfo() {
        if (additionalInfo == null) {
            additionalInfo = new AdditionalInfo();
        }
        return additionalInfo;
    }

    /**
     * Address section of the application as the ETB additional-details request fills it: the
     * applicant's profile texts, the country and the postal code.
     */
    public static class AddressDetails {
        /**
         * Every field is a public String as well as having a setter, so each one is left out of
         * the JSON while it is null.
         */
        @SerializedName("gender")
        public String gender;
        @SerializedName("nationality")
        public String nationality;
        @SerializedName("residenceCountry")
        public String residenceCountry;
        @SerializedName("maritalStatus")
        public String maritalStatus;
        @SerializedName("employerName")
        public String employerName;
        @SerializedName("country")
        public String country;
        @SerializedName("postalCode")
        public String postalCode;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getResidenceCountry() {
            return residenceCountry;
        }

        public void setResidenceCountry(String residenceCountry) {
            this.residenceCountry = residenceCountry;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getEmployerName() {
            return employerName;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }
    }

    /**
     * Additional-information section of the application as the ETB additional-details request fills
     * it: countries by code, residence and beneficiary flags, mobile number and source of funds.
     */
    public static class AdditionalInfo {
        /**
         * countryCode and countryCodeValue are separate keys, and nothing here keeps them in step.
         */
        @SerializedName("countryCode")
        public String countryCode;
        /**
         * active, resident and hasBeneficiary are primitives, so they serialize as false whenever
         * this section exists and they were never set.
         */
        @SerializedName("active")
        public boolean active;
        @SerializedName("residentialAddressCode")
        public String residentialAddressCode;
        @SerializedName("firstCountry")
        public String firstCountry;
        @SerializedName("secondCountry")
        public String secondCountry;
        @SerializedName("thirdCountry")
        public String thirdCountry;
        @SerializedName("mobileNumber")
        public String mobileNumber;
        @SerializedName("resident")
        public boolean resident;
        @SerializedName("hasBeneficiary")
        public boolean hasBeneficiary;
        @SerializedName("countryCodeValue")
        public String countryCodeValue;
        /**
         * Boxed, unlike the other flags, so a null value (not answered) is left out of the JSON
         * while false is sent.
         */
        @SerializedName("hasSourceOfFunds")
        public Boolean hasSourceOfFunds;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getResidentialAddressCode() {
            return residentialAddressCode;
        }

        public void setResidentialAddressCode(String residentialAddressCode) {
            this.residentialAddressCode = residentialAddressCode;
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

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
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

        public String getCountryCodeValue() {
            return countryCodeValue;
        }

        public void setCountryCodeValue(String countryCodeValue) {
            this.countryCodeValue = countryCodeValue;
        }

        public Boolean getHasSourceOfFunds() {
            return hasSourceOfFunds;
        }

        public void setHasSourceOfFunds(Boolean hasSourceOfFunds) {
            this.hasSourceOfFunds = hasSourceOfFunds;
        }
    }
}
