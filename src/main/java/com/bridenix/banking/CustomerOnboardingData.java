/*
 * Builds the onboarding payload that Gson turns into JSON: a top-level record with nested address
 * list, employment, financial and tax blocks as static inner classes. Callers fill each block
 * through its setters and attach it to the top level, and nothing is validated. Some setters
 * normalize instead of storing raw input, so the JSON can differ from what was passed. Address
 * number fields turn empty values into placeholders, and the default setters ignore their argument
 * and store a fixed value.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CustomerOnboardingData {

    /**
     * The JSON keys are capitalized and spelled exactly as in each annotation, and that spelling
     * is what the serialized output carries.
     */
    @SerializedName("EmboserName")
    private String embosserName;

    /**
     * Stored by reference rather than copied, so changes a caller makes to the list before
     * serialization show up in the JSON.
     */
    @SerializedName("Addresses")
    private List<AddressInfo> addresses;

    @SerializedName("EmploymentDetails")
    private EmploymentInfo employment;

    @SerializedName("FinancialDetails")
    private FinancialInfo financial;

    @SerializedName("leadID")
    private String leadId;

    @SerializedName("MaritalStatus")
    private String maritalStatus;

    @SerializedName("password")
    private String password;

    @SerializedName("PreferredContactMethod")
    private String preferredContact;

    @SerializedName("TaxInfo")
    private TaxInfo tax;

    /**
     * Gson can build instances through this no-argument constructor; every field starts null.
     */
    public CustomerOnboardingData() {
    }


    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    public void setEmbosserName(String embosserName) {
        this.embosserName = embosserName;
    }

    public void setEmploymentDetails(EmploymentInfo employment) {
        this.employment = employment;
    }


    public void setFinancialDetails(FinancialInfo financial) {
        this.financial = financial;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    /**
     * Stores Single whatever is passed; the Status argument is not read.
     */
    public void setDefaultMaritalStatus(String Status){
        this.maritalStatus = "Single";
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores Both whatever is passed; the Contact argument is not read.
     */
    public void setDefaultPreferredContact(String Contact){
        this.preferredContact = "Both";
    }

    public void setTaxInfo(TaxInfo tax) {
        this.tax = tax;
    }

    /**
     * Tax block. The three flags are boxed Boolean, so when never set they stay null, which is
     * distinct from false.
     */
    public static class TaxInfo {

        @SerializedName("CountryCode")
        private String countryCode;

        @SerializedName("TaxIDNumber")
        private String taxIdNumber;

        @SerializedName("TaxNumberInCountryOutsideksa")
        private Boolean taxNumberOutsideKsa;

        @SerializedName("TaxResidentOutsideksausa")
        private Boolean taxResidentOutsideKsaUsa;

        @SerializedName("UsaCitizen")
        private Boolean usaCitizen;

        @SerializedName("USATaxIDNumber")
        private String usaTaxIdNumber;

        public TaxInfo() {
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setTaxIdNumber(String taxIdNumber) {
            this.taxIdNumber = taxIdNumber;
        }

        public void setTaxNumberOutsideKsa(Boolean taxNumberOutsideKsa) {
            this.taxNumberOutsideKsa = taxNumberOutsideKsa;
        }

        public void setTaxResidentOutsideKsaUsa(Boolean taxResidentOutsideKsaUsa) {
            this.taxResidentOutsideKsaUsa = taxResidentOutsideKsaUsa;
        }

        public void setUsaCitizen(Boolean usaCitizen) {
            this.usaCitizen = usaCitizen;
        }

        public void setUsaTaxIdNumber(String usaTaxIdNumber) {
            this.usaTaxIdNumber = usaTaxIdNumber;
        }
    }

    /**
     * Financial block. Amounts are kept as Strings, so no number format or range is checked here
     * and the text reaches the JSON unchanged.
     */
    public static class FinancialInfo {

        @SerializedName("IncomeAmount")
        private String incomeAmount;

        @SerializedName("MonthlyIncomeTransferAmount")
        private String monthlyIncomeTransferAmount;

        @SerializedName("MonthlyLocalDepositAmount")
        private String monthlyLocalDeposit;

        @SerializedName("OtherIncomeAmount")
        private String otherIncomeAmount;

        @SerializedName("Purpose")
        private String purpose;

        /**
         * Boxed Boolean, so it stays null rather than false until set.
         */
        @SerializedName("RecieveOtherIncomeAnnually")
        private Boolean recieveOtherIncome;

        @SerializedName("SourceOfIncome")
        private String sourceOfIncome;

        @SerializedName("SourceOfOtherIncome")
        private String sourceOfOtherIncome;

        @SerializedName("SourceOfWealth")
        private String sourceOfWealth;

        public FinancialInfo() {
        }

        public void setIncomeAmount(String incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public void setMonthlyIncomeTransferAmount(String monthlyIncomeTransferAmount) {
            this.monthlyIncomeTransferAmount = monthlyIncomeTransferAmount;
        }

        public void setMonthlyLocalDeposit(String monthlyLocalDeposit) {
            this.monthlyLocalDeposit = monthlyLocalDeposit;
        }

        public void setOtherIncomeAmount(String otherIncomeAmount) {
            this.otherIncomeAmount = otherIncomeAmount;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setRecieveOtherIncome(Boolean recieveOtherIncome) {
            this.recieveOtherIncome = recieveOtherIncome;
        }

        public void setSourceOfIncome(String sourceOfIncome) {
            this.sourceOfIncome = sourceOfIncome;
        }

        public void setSourceOfOtherIncome(String sourceOfOtherIncome) {
            this.sourceOfOtherIncome = sourceOfOtherIncome;
        }

        public void setSourceOfWealth(String sourceOfWealth) {
            this.sourceOfWealth = sourceOfWealth;
        }
    }

    /**
     * Employment block of four plain String fields with setters only.
     */
    public static class EmploymentInfo {

        @SerializedName("EmploymentSector")
        private String employmentSector;

        @SerializedName("Name")
        private String name;

        @SerializedName("Occupation")
        private String occupation;

        @SerializedName("WorkStatus")
        private String workStatus;

        public EmploymentInfo() {
        }

        public void setEmploymentSector(String employmentSector) {
            this.employmentSector = employmentSector;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }
    }

    /**
     * One address entry. Setters for the additional, building and unit numbers and the
     * neighborhood replace null or empty input with a placeholder, so those fields are never empty
     * once their setter has run. The other setters store the value as given.
     */
    public static class AddressInfo {

        @SerializedName("AdditionalNumber")
        private String additionalNumber;

        @SerializedName("AddressType")
        private String addressType;

        @SerializedName("BuildingNumber")
        private String buildingNumber;

        @SerializedName("City")
        private String city;

        @SerializedName("CountryCode")
        private String countryCode;

        @SerializedName("Neighborhood")
        private String nearBy;

        @SerializedName("PostalCode")
        private String postalCode;

        @SerializedName("Region")
        private String region;

        @SerializedName("StreetAddress")
        private String street;

        @SerializedName("UnitNumber")
        private String unitNumber;

        public AddressInfo() {
        }

        /**
         * StringUtils.isEmpty is true for null and for the empty string, so both become -; a
         * string of spaces is kept as is.
         */
        public void setAdditionalNumber(String additionalNumber) {
            this.additionalNumber = StringUtils.isEmpty(additionalNumber)
                    ? "-" : additionalNumber;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = StringUtils.isEmpty(buildingNumber)
                    ? "-" : buildingNumber;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Stores SAU whatever is passed; the argument is not read.
         */
        public void setDefaultCountryCode(String countryCode) {
            this.countryCode = "SAU";
        }

        /**
         * The neighborhood uses DEF, not -, as its placeholder for empty input.
         */
        public void setNearBy(String nearBy) {
            this.nearBy = StringUtils.isEmpty(nearBy)
                    ? "DEF" : nearBy;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = StringUtils.isEmpty(unitNumber)
                    ? "-" : unitNumber;
        }
    }
}
